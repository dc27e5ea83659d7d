package feedback.ui;

import xyz.dramenia.network.CampaignClient;

/**
 * Holder for a static factory method.
 */
public final class DefaultInstanceProvider {
  /**
   * Returns a new CampaignClient on every call, never a shared one.
   */
  public static final CampaignClient createDefault() {
    return new CampaignClient();
  }
}
