/*
 * Dagger factory that builds an EditModePaymentMethodPresenter through its no-argument constructor
 * and then fills its injected fields with the supplied MembersInjector. create is the static entry
 * point that wraps an injector in a factory.
 */
package com.payu.android.sdk.internal.widget.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditModePaymentMethodPresenter_Factory implements Factory<EditModePaymentMethodPresenter>
{
  private final MembersInjector<EditModePaymentMethodPresenter> editModePaymentMethodPresenterMembersInjector;

  public EditModePaymentMethodPresenter_Factory(MembersInjector<EditModePaymentMethodPresenter> editModePaymentMethodPresenterMembersInjector)
  {
    this.editModePaymentMethodPresenterMembersInjector = editModePaymentMethodPresenterMembersInjector;
  }

  @Override
  public EditModePaymentMethodPresenter get()
  {
    // Each call returns a fresh presenter because nothing is cached here; injectMembers hands back
    // the same instance after populating it.
    return MembersInjectors.injectMembers(this.editModePaymentMethodPresenterMembersInjector, new EditModePaymentMethodPresenter());
  }

  public static Factory<EditModePaymentMethodPresenter> create(MembersInjector<EditModePaymentMethodPresenter> editModePaymentMethodPresenterMembersInjector)
  {
    return new EditModePaymentMethodPresenter_Factory(editModePaymentMethodPresenterMembersInjector);
  }
}
