/*
 * Dagger factory producing a new empty LinkedHashMap on each get, so iteration follows insertion
 * order.
 */
package feedback.ui;

import java.util.LinkedHashMap;

public final class LinkedMapFactory implements dagger.internal.Factory {
  public final NoOpModule module;

  public LinkedMapFactory(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new LinkedHashMap<>());
  }
}
