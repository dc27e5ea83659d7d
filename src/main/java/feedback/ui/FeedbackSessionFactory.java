/*
 * Starts a per-campaign SessionComponent on top of the shared AppComponent; a null campaign or
 * listener throws NullPointerException before anything is built, and each session gets a fresh
 * CampaignPagesFactory.
 */
package feedback.ui;

import dagger.internal.Preconditions;

import feedback.shared.sdk.api.network.entities.Campaign;

public final class FeedbackSessionFactory {
   public final AppComponent component;

   public FeedbackSessionFactory(AppComponent component) {
      this.component = component;
   }

   public final SessionComponent createSession(Campaign campaign, ServiceLocator listener) {
      Preconditions.checkNotNull(campaign);
      Preconditions.checkNotNull(listener);
      return new SessionComponent(this.component, new CampaignPagesFactory(), campaign, listener);
   }
}
