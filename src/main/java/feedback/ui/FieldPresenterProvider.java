/*
 * Creates a new RatingWrapper on every get call, drawing each of its four inputs fresh from its
 * provider.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

/**
 * Supplies the controller of a rating field.
 */
public final class FieldPresenterProvider implements dagger.internal.Factory {
  public final Provider<RatingLayoutBinding> bindingProvider;
  public final Provider<ServiceLocator> designProvider;
  public final Provider<IntCallback> listenerProvider;
  public final Provider<Field> fieldProvider;

  public FieldPresenterProvider(Provider bindingProvider, Provider designProvider, Provider listenerProvider, Provider fieldProvider) {
    this.bindingProvider = bindingProvider;
    this.designProvider = designProvider;
    this.listenerProvider = listenerProvider;
    this.fieldProvider = fieldProvider;
  }

  @Override
  public Object get() {
    // Passes the binding, the ServiceLocator, the IntCallback and the Field in that order, the
    // same order in which the providers are declared.
    return new RatingWrapper(bindingProvider.get(), designProvider.get(), listenerProvider.get(), fieldProvider.get());
  }
}
