/*
 * A slider page that inflates the slider library's default page layout and fills it itself.
 * getView wires a tap on the page to the library's slider click listener and maps the library
 * scale type onto the ImageView's. It then loads getUrl with Picasso and hides the loading bar
 * once the load ends, whether it succeeds or fails.
 */
package com.example.pepe.masstradeclient.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * A slider page showing one image. It loads the image itself with Picasso.get(), because the
 * library's own loader (bindEventAndShow) calls Picasso.with, which this Picasso no longer has.
 */
public class CustomSliderView extends BaseSliderView {

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        View v = LayoutInflater.from(getContext()).inflate(com.daimajia.slider.library.R.layout.render_type_default, null);
        ImageView target = v.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        final View loadingBar = v.findViewById(com.daimajia.slider.library.R.id.loading_bar);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnSliderClickListener is a field of the base class; while it is unset, a tap
                // does nothing.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(CustomSliderView.this);
                }
            }
        });

        // Example: CenterCrop becomes CENTER_CROP, CenterInside becomes CENTER_INSIDE, and every
        // other type becomes FIT_CENTER.
        target.setScaleType(getScaleType() == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP
                : getScaleType() == ScaleType.CenterInside ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_CENTER);
        // Picasso refuses an empty path; null just shows no image.
        String url = getUrl() == null || getUrl().isEmpty() ? null : getUrl();
        Picasso.get().load(url).into(target, new Callback() {
            @Override
            public void onSuccess() {
                // The loading bar is hidden on success.
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // It is hidden on error as well, so a failed image does not leave the loading bar
                // spinning. The exception is not passed on.
                loadingBar.setVisibility(View.GONE);
            }
        });
        return v;
    }
}
