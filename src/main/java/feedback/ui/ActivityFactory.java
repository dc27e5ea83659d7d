/*
 * Dagger factory that assembles a ScreenshotPreviewDialog from an activity, a ScreenshotAdapter,
 * the image list and a ServiceLocator, pulling each from its provider on every get.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class ActivityFactory implements Factory {
   public final Provider<Activity> activityProvider;
   public final Provider<ServiceLocator> argsProvider;
   public final Provider<List<ImageData>> itemsProvider;
   public final Provider<ScreenshotAdapter> menuProvider;

   /**
    * Parameters arrive as activity, adapter, items, locator, which differs from the field
    * declaration order; callers must pass them in this order.
    */
   public ActivityFactory(Provider activityProvider, Provider menuProvider, Provider itemsProvider, Factory argsProvider) {
      this.activityProvider = activityProvider;
      this.menuProvider = menuProvider;
      this.itemsProvider = itemsProvider;
      this.argsProvider = argsProvider;
   }

   @Override
   public final Object get() {
      Activity activity = this.activityProvider.get();
      ScreenshotAdapter adapter = this.menuProvider.get();
      List<ImageData> items = this.itemsProvider.get();
      ServiceLocator listener = this.argsProvider.get();
      return new ScreenshotPreviewDialog(activity, adapter, items, listener);
   }
}
