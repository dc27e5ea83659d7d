package feedback.ui;

/**
 * Supplies a new StateHolder on every call.
 */
public final class StateFactory implements M7.b_2 {
  public final CampaignPagesFactory module;

  public StateFactory(CampaignPagesFactory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return M7.d_2.c(new StateHolder());
  }
}
