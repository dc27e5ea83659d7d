/*
 * Screenshot-dialog subcomponent that exposes the dialog binding, a cached view provider and a
 * cached ScreenshotPresenter built from the binding, the session's ServiceLocator and a
 * ScreenshotListener. The constructor stores only the session component and then calls initialize,
 * which reads that component's locator factory, so the session must already be constructed.
 */
package feedback.ui;

import androidx.viewbinding.ViewBinding;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScreenshotSession {
   public Provider<ScreenshotPresenter> presenterProvider;
   public Factory sourceProvider;
   public final SessionComponent sourcesComponent;
   public Provider<ViewBinding> viewProvider;

   public ScreenshotSession(AppComponent appComponent, SessionComponent sessionComponent, SdkComponent sdkComponent, ScreenshotDialogBinding binding, ScreenshotListener listener) {
      this.sourcesComponent = sessionComponent;
      this.initialize(binding, listener);
   }

   public final void initialize(ScreenshotDialogBinding binding, ScreenshotListener listener) {
      this.sourceProvider = InstanceFactory.create(binding);
      this.viewProvider = DoubleCheck.provider(this.sourceProvider);
      Factory listenerProvider = InstanceFactory.create(listener);
      Factory bindingProvider = this.sourceProvider;
      Factory argsProvider = this.sourcesComponent.argsProvider;
      this.presenterProvider = DoubleCheck.provider(new PresenterProvider(bindingProvider, argsProvider, listenerProvider));
   }
}
