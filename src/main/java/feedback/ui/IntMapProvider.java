/*
 * Returns a new, empty, mutable HashMap on every get call, passed through Dagger's not-null check.
 */
package feedback.ui;

import java.util.HashMap;

/**
 * Supplies the start-event counts per event name.
 */
public final class IntMapProvider implements dagger.internal.Factory {
  public final NoOpModule module;

  public IntMapProvider(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new HashMap<>());
  }
}
