/*
 * Dagger factory that builds a SmilesFormController from the smiles layout binding,
 * ServiceLocator, Field and Callback; ScreenHolder wires it and caches the result.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

public final class FieldScreenFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<SmilesLayoutBinding> sessionProvider;

  public final javax.inject.Provider<ServiceLocator> componentProvider;

  public final javax.inject.Provider<Field> fieldProvider;

  public final javax.inject.Provider<Callback> configProvider;

  public FieldScreenFactory(
      javax.inject.Provider<SmilesLayoutBinding> sessionProvider,
      dagger.internal.Factory componentProvider,
      javax.inject.Provider<Field> fieldProvider,
      dagger.internal.Factory configProvider) {
    this.sessionProvider = sessionProvider;
    this.componentProvider = componentProvider;
    this.fieldProvider = fieldProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Providers are read in constructor order on each get, so using this factory without
    // DoubleCheck yields a new controller on every call, each built from freshly resolved inputs.
    SmilesLayoutBinding binding = sessionProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    Field field = fieldProvider.get();
    Callback callback = configProvider.get();
    return new SmilesFormController(binding, serviceLocator, field, callback);
  }
}
