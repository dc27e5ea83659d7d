/*
 * Supplies a new CompositeDisposable on each get; SessionComponent caches it, so there is one
 * disposable set per session.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ScreenshotFactory implements Factory {
   public final CampaignPagesFactory module;

   public ScreenshotFactory(CampaignPagesFactory module) {
      this.module = module;
   }

   @Override
   public final Object get() {
      // Dereferences the module so a null one fails with a NullPointerException.
      this.module.getClass();
      return (CompositeDisposable) Preconditions.checkNotNullFromProvides(new CompositeDisposable());
   }
}
