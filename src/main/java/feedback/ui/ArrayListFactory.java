/*
 * Dagger factory yielding a new empty ArrayList per get; PageInjector caches it with DoubleCheck
 * so its screenshot providers share one list.
 */
package feedback.ui;

import java.util.ArrayList;

public final class ArrayListFactory implements dagger.internal.Factory {
  public final ScreenshotModule moduleProvider;

  public ArrayListFactory(ScreenshotModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new ArrayList<>());
  }
}
