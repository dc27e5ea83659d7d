package feedback.ui;

/**
 * Notified when a campaign opens and closes.
 */
public interface CampaignListener {

  void onCampaignOpened(BitmapResult campaign);

  void onCampaignClosed(BitmapResult campaign);
}
