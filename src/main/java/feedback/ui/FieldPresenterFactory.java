/*
 * Per-field subcomponent that exposes a rating binding, a cached view provider and a cached
 * presenter built from the binding, the session's ServiceLocator, an int callback and the field.
 * The constructor keeps only the session component and then calls bind, which must run before any
 * provider field is read.
 */
package feedback.ui;

import androidx.viewbinding.ViewBinding;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

public final class FieldPresenterFactory {
   public Factory bindingProvider;
   public Factory callbackProvider;
   public final SessionComponent component;
   public Provider<RatingWrapper> stateProvider;
   public Provider<ViewBinding> viewProvider;

   public FieldPresenterFactory(AppComponent appComponent, SessionComponent sessionComponent, SdkComponent sdkComponent, Field field, RatingLayoutBinding binding, IntCallback listener) {
      this.component = sessionComponent;
      this.bind(field, binding, listener);
   }

   public final void bind(Field field, RatingLayoutBinding binding, IntCallback listener) {
      this.bindingProvider = InstanceFactory.create(binding);
      this.viewProvider = DoubleCheck.provider(this.bindingProvider);
      this.callbackProvider = InstanceFactory.create(listener);
      Factory fieldProvider = InstanceFactory.create(field);
      Factory bindingSource = this.bindingProvider;
      // Reads the session's locator factory, which SessionComponent sets in its constructor, so
      // the session must be fully built first.
      Factory argsProvider = this.component.argsProvider;
      Factory callbackSource = this.callbackProvider;
      this.stateProvider = DoubleCheck.provider(new FieldPresenterProvider(bindingSource, argsProvider, callbackSource, fieldProvider));
   }
}
