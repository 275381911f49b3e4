// Stand-in for the PayU SDK class BasePresenter, written from its callers in the vendored files:
// the common base of the presenters of a view of type V.
package com.payu.android.sdk.internal.widget.presenter;

public abstract class BasePresenter<V>
{
}
