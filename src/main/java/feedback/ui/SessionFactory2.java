package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.Targeting;

/**
 * Interface for creating campaign sessions.
 */
public interface SessionFactory2 {

  /**
   * Creates a new feedback campaign session.
   *
   * @param campaign The campaign to display
   * @param projectId The project ID
   * @param config Campaign targeting configuration
   * @param globalProperties Global properties provider
   * @return the session data
   */
  CampaignData createSession(
      Campaign campaign,
      String projectId,
      Targeting config,
      MapProvider globalProperties);
}
