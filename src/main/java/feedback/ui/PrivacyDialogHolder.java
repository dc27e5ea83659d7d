/*
 * Sets up the privacy view for a form: the Privacy data, its binding, a LayoutInflater and a
 * listener become instance providers, joined with the parent's argsProvider to build one cached
 * PrivacyView through PrivacyViewFactory.
 */
package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

public final class PrivacyDialogHolder {
  public final SessionComponent parent;

  public dagger.internal.Factory privacyProvider;

  public dagger.internal.Factory contentProvider;

  public dagger.internal.Factory inflaterProvider;

  public javax.inject.Provider<PrivacyView> presenterProvider;

  public PrivacyDialogHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Privacy privacy,
      PrivacyLayoutBinding binding,
      LayoutInflater inflater,
      Callback listener) {
    // Assigned before initDependencies because that method reads parent.argsProvider.
    this.parent = parent;
    initDependencies(privacy, binding, inflater, listener);
  }

  public final void initDependencies(
      Privacy privacy, PrivacyLayoutBinding binding, LayoutInflater inflater, Callback listener) {
    this.privacyProvider = dagger.internal.InstanceFactory.create(privacy);
    this.contentProvider = dagger.internal.InstanceFactory.create(binding);
    this.inflaterProvider = dagger.internal.InstanceFactory.create(inflater);
    dagger.internal.Factory listenerProvider = dagger.internal.InstanceFactory.create(listener);
    // The listener provider stays a local because PrivacyViewFactory is its one user.
    presenterProvider = dagger.internal.DoubleCheck.provider(new PrivacyViewFactory(privacyProvider, contentProvider, inflaterProvider, parent.argsProvider, listenerProvider));
  }
}
