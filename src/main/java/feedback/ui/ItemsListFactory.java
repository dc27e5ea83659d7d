/*
 * Dagger factory that wraps the provided image list in a new ScreenshotAdapter on each get,
 * passing the same list reference the provider returns.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class ItemsListFactory implements Factory {
   public final Provider<List<ImageData>> itemsProvider;

   public ItemsListFactory(Provider<List<ImageData>> itemsProvider) {
      this.itemsProvider = itemsProvider;
   }

   @Override
   public final Object get() {
      List<ImageData> items = this.itemsProvider.get();
      return new ScreenshotAdapter(items);
   }
}
