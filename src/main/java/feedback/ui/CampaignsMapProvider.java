/*
 * Each get() returns a new, empty, insertion-ordered LinkedHashMap, so the not-null check on it
 * cannot fail.
 */
package feedback.ui;

import java.util.LinkedHashMap;

/**
 * Supplies the campaigns by their start event, filled once the service has answered.
 */
public final class CampaignsMapProvider implements dagger.internal.Factory {
  public final NoOpModule module;

  public CampaignsMapProvider(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new LinkedHashMap<>());
  }
}
