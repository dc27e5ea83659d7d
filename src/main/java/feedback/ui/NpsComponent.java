/*
 * Wires an NPS field's binding and its NpsWidget into memoizing providers, so each component hands
 * out one instance of each.
 */
package feedback.ui;

/**
 * The component of an NPS field: its binding and the widget that holds the score.
 */
public final class NpsComponent {
  public final SessionComponent parent;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewBindingProvider;

  public javax.inject.Provider<NpsWidget> npsWidgetProvider;

  public NpsComponent(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      FeedbackFormBinding binding,
      ValueStateListener listener) {
    this.parent = parent;
    dagger.internal.Factory bindingProvider = dagger.internal.InstanceFactory.create(binding);
    this.viewBindingProvider = dagger.internal.DoubleCheck.provider(bindingProvider);
    // The widget is built on the first get, and parent.args is read at that moment, not when this
    // component is constructed.
    this.npsWidgetProvider = dagger.internal.DoubleCheck.provider(
        (javax.inject.Provider<NpsWidget>) () -> new NpsWidget(binding, parent.args, listener));
  }
}
