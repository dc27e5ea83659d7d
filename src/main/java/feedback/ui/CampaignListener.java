/*
 * Notified with an ImageData when a campaign opens or closes.
 */
package feedback.ui;

public interface CampaignListener {

  void onCampaignOpened(ImageData campaign);

  void onCampaignClosed(ImageData campaign);
}
