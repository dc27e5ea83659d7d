/*
 * Wires the smiles rating field: binding, Field and listener are wrapped as instance providers and
 * combined with parent.argsProvider through FieldScreenFactory into one cached
 * SmilesFormController.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

public final class ScreenHolder {
  public final SessionComponent parent;

  public dagger.internal.Factory modelProvider;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewProvider;

  public dagger.internal.Factory fieldProvider;

  public javax.inject.Provider<SmilesFormController> presenterProvider;

  public ScreenHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Field field,
      SmilesLayoutBinding binding,
      Callback listener) {
    this.parent = parent;
    // Needs parent assigned first, since initDependencies reads its argsProvider.
    initDependencies(field, binding, listener);
  }

  public final void initDependencies(Field field, SmilesLayoutBinding binding, Callback listener) {
    this.modelProvider = dagger.internal.InstanceFactory.create(binding);
    // viewProvider hands out the same binding as modelProvider, typed as a ViewBinding.
    this.viewProvider = dagger.internal.DoubleCheck.provider(modelProvider);
    this.fieldProvider = dagger.internal.InstanceFactory.create(field);
    dagger.internal.Factory listenerProvider = dagger.internal.InstanceFactory.create(listener);
    presenterProvider = dagger.internal.DoubleCheck.provider(new FieldScreenFactory(modelProvider, parent.argsProvider, fieldProvider, listenerProvider));
  }
}
