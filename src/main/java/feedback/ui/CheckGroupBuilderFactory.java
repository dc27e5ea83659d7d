/*
 * Builds a new CheckGroupBuilder on every get(), passing the current values of the binding,
 * design, listener and field providers in that order.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

/**
 * Supplies the controller of a check-box group.
 */
public final class CheckGroupBuilderFactory implements dagger.internal.Factory {
  public final Provider<FormCheckGroupBinding> bindingProvider;
  public final Provider<ServiceLocator> designProvider;
  public final Provider<Callback> listenerProvider;
  public final Provider<Field> fieldProvider;

  /**
   * Raw Provider arguments go into typed fields without a check. A mismatched type surfaces only
   * when get() hands the value to CheckGroupBuilder.
   */
  public CheckGroupBuilderFactory(Provider bindingProvider, Provider designProvider, Provider listenerProvider, Provider fieldProvider) {
    this.bindingProvider = bindingProvider;
    this.designProvider = designProvider;
    this.listenerProvider = listenerProvider;
    this.fieldProvider = fieldProvider;
  }

  @Override
  public Object get() {
    return new CheckGroupBuilder(bindingProvider.get(), designProvider.get(), listenerProvider.get(), fieldProvider.get());
  }
}
