/*
 * Dagger factory that builds a new ChoiceOptionsController from a radio layout binding, a
 * ServiceLocator, a cancel callback and a field on each get; nothing is cached here, so repeated
 * gets make separate controllers unless the caller wraps the factory.
 */
package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

public final class FieldProviderFactory implements Factory {
   public final Provider<ServiceLocator> argsProvider;
   public final Provider<Callback> callbackProvider;
   public final Provider<RadioLayoutBinding> contextProvider;
   public final Provider<Field> fieldProvider;

   /**
    * contextProvider supplies the RadioLayoutBinding, not a Context; the parameter order matches
    * the controller's constructor arguments.
    */
   public FieldProviderFactory(Provider contextProvider, Factory argsProvider, Provider callbackProvider, Factory fieldProvider) {
      this.contextProvider = contextProvider;
      this.argsProvider = argsProvider;
      this.callbackProvider = callbackProvider;
      this.fieldProvider = fieldProvider;
   }

   @Override
   public final Object get() {
      RadioLayoutBinding container = this.contextProvider.get();
      ServiceLocator listener = this.argsProvider.get();
      Callback callback = this.callbackProvider.get();
      Field field = this.fieldProvider.get();
      return new ChoiceOptionsController(container, listener, callback, field);
   }
}
