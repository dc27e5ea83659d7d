/*
 * Wraps the field's binding in a memoizing provider and builds one ChoiceOptionsController per
 * holder through FieldProviderFactory.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * The component of a radio-button field: its binding and the controller of its options.
 */
public final class RadioFieldHolder {
  public final SessionComponent parent;

  public dagger.internal.Factory modelProvider;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewProvider;

  public javax.inject.Provider<ChoiceOptionsController> presenterProvider;

  public RadioFieldHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Field field,
      RadioLayoutBinding binding,
      Callback listener) {
    this.parent = parent;
    // InstanceFactory.create rejects a null binding, so a holder cannot be built without one.
    this.modelProvider = dagger.internal.InstanceFactory.create(binding);
    this.viewProvider = dagger.internal.DoubleCheck.provider(modelProvider);
    // The controller gets the binding provider, the parent's argsProvider, the listener and the
    // field, each as a provider. DoubleCheck keeps the first controller it builds.
    presenterProvider = dagger.internal.DoubleCheck.provider(new FieldProviderFactory(modelProvider, parent.argsProvider,
        dagger.internal.InstanceFactory.create(listener), dagger.internal.InstanceFactory.create(field)));
  }
}
