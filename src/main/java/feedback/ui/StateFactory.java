/*
 * Dagger factory for ActivityHolder2; callers wanting one shared instance must wrap it in
 * DoubleCheck.
 */
package feedback.ui;

/**
 * Supplies a new ActivityHolder2 on every call.
 */
public final class StateFactory implements dagger.internal.Factory {
  public final CampaignPagesFactory module;

  public StateFactory(CampaignPagesFactory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new ActivityHolder2());
  }
}
