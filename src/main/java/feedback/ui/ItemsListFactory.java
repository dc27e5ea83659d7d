package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

/**
 * Wraps the provided items list in a new ScreenshotAdapter on each get.
 */
public final class ItemsListFactory implements Factory {
   public final Provider<List<ScreenshotItem>> itemsProvider;

   public ItemsListFactory(Provider<List<ScreenshotItem>> itemsProvider) {
      this.itemsProvider = itemsProvider;
   }

   @Override
   public final Object get() {
      List<ScreenshotItem> items = this.itemsProvider.get();
      return new ScreenshotAdapter(items);
   }
}
