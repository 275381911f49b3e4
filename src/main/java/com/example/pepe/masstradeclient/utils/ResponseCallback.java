package com.example.pepe.masstradeclient.utils;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.io.IOException;

import models.BaseResponseModel;
import models.cart.CartListContext;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The callback every screen passes with its requests. The body is parsed into the model class;
 * a good answer reaches the model's onParsedResponse and then onSuccessUI, a failed one (HTTP
 * error, IOException, unparseable body, server error text or a cart message with a non-200 code)
 * reaches the model's onFailedResponse and then onFailureUI with the message. Both run on the UI
 * thread and are followed by the activity's onEndNetworking.
 */
public abstract class ResponseCallback implements Callback {

    private final _BaseNetworkActivity activity;
    private final Class<? extends BaseResponseModel> modelClass;

    public ResponseCallback(_BaseNetworkActivity activity, Class<? extends BaseResponseModel> modelClass) {
        this.activity = activity;
        this.modelClass = modelClass;
    }

    public _BaseNetworkActivity getContext() {
        return activity;
    }

    public abstract void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException;

    public abstract void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity activity);

    @Override
    public void onFailure(Call call, IOException e) {
        // a call cancelled on purpose (Http.cancelCallWithTag) has been replaced by a newer one
        if (call.isCanceled()) {
            return;
        }
        fail(call, null, e, e.getMessage() != null ? e.getMessage() : e.toString(), null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        try {
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            response.close();
        }

        String error = BaseResponseModel.getErrorText(body);
        if (!response.isSuccessful()) {
            fail(call, response, null, error != null ? error : "HTTP " + response.code(), null);
            return;
        }
        if (error != null) {
            fail(call, response, null, error, null);
            return;
        }

        BaseResponseModel model;
        try {
            model = MainActivity.getInstanceGSON().fromJson(body, modelClass);
        } catch (Exception e) {
            Crashlytics.logException(e);
            fail(call, response, null, e.getMessage(), null);
            return;
        }
        if (model == null) {
            fail(call, response, null, "Empty response", null);
            return;
        }
        if (model instanceof CartModel) {
            CartListContext context = ((CartModel) model).getData().getContext();
            if (context != null && context.getMessages() != null && context.hasErrorMessage()) {
                fail(call, response, null, context.getMessageErrorString(), model);
                return;
            }
        }

        final BaseResponseModel parsed = model;
        runOnUi(() -> {
            try {
                parsed.onParsedResponse(activity);
                onSuccessUI(call, response, parsed, activity);
            } catch (IOException e) {
                Crashlytics.logException(e);
                ToastWrapper.error(activity, e.getMessage());
            } finally {
                activity.onEndNetworking();
            }
        });
    }

    /**
     * Runs the failure path on the UI thread; without a parsed model a blank one of the model
     * class takes onFailedResponse.
     */
    private void fail(Call call, Response response, IOException e, String message, BaseResponseModel model) {
        runOnUi(() -> {
            try {
                BaseResponseModel failed = model != null ? model : modelClass.getDeclaredConstructor().newInstance();
                failed.onFailedResponse(activity);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
            try {
                onFailureUI(call, response, e, message, activity);
            } finally {
                activity.onEndNetworking();
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
