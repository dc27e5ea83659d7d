/*
 * Wires one check-group field: the binding, listener and Field are wrapped as instance providers
 * and combined with the parent's argsProvider into a cached CheckGroupBuilder.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

public final class FieldDependencies {
  public final SessionComponent parent;

  public dagger.internal.Factory viewProvider;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewProvider2;

  public dagger.internal.Factory settingsProvider;

  public javax.inject.Provider<CheckGroupBuilder> presenterProvider;

  public FieldDependencies(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Field field,
      FormCheckGroupBinding binding,
      Callback listener) {
    // parent must be stored before initDependencies, which reads parent.argsProvider.
    this.parent = parent;
    initDependencies(field, binding, listener);
  }

  public final void initDependencies(Field field, FormCheckGroupBinding binding, Callback listener) {
    this.viewProvider = dagger.internal.InstanceFactory.create(binding);
    this.viewProvider2 = dagger.internal.DoubleCheck.provider(viewProvider);
    this.settingsProvider = dagger.internal.InstanceFactory.create(listener);
    dagger.internal.Factory fieldInstance = dagger.internal.InstanceFactory.create(field);
    // DoubleCheck makes presenterProvider return one CheckGroupBuilder for this holder however
    // often it is read.
    presenterProvider = dagger.internal.DoubleCheck.provider(new CheckGroupBuilderFactory(viewProvider, parent.argsProvider, settingsProvider, fieldInstance));
  }
}
