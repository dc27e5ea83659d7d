package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

/**
 * Wires the privacy view from the privacy data, binding, inflater and listener.
 */
public final class PrivacyDialogHolder {
  public final SessionComponent parent;

  public M7.b_2 privacyProvider;

  public M7.b_2 contentProvider;

  public M7.b_2 inflaterProvider;

  public n8.a_2<PrivacyView> presenterProvider;

  public PrivacyDialogHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Privacy privacy,
      PrivacyLayoutBinding binding,
      LayoutInflater inflater,
      PrivacyListener listener) {
    this.parent = parent;
    // parent must be assigned before this runs, because argsProvider is read from it.
    initDependencies(privacy, binding, inflater, listener);
  }

  public final void initDependencies(
      Privacy privacy, PrivacyLayoutBinding binding, LayoutInflater inflater, PrivacyListener listener) {
    this.privacyProvider = M7.c_2.a(privacy);
    this.contentProvider = M7.c_2.a(binding);
    this.inflaterProvider = M7.c_2.a(inflater);
    M7.b_2 listenerProvider = M7.c_2.a(listener);
    // Argument order must match the PrivacyViewFactory constructor; the types alone do not catch a
    // swapped pair.
    presenterProvider = M7.a_2.b(new PrivacyViewFactory(privacyProvider, contentProvider, inflaterProvider, parent.argsProvider, listenerProvider));
  }
}
