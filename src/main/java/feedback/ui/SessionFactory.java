/*
 * Dagger factory that builds a new CampaignDialog from an Action, an activity holder, the
 * campaign, the settings and the session's ServiceLocator, reading each provider once per get.
 */
package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Campaign;

import javax.inject.Provider;

public final class SessionFactory implements Factory {
   public final Provider<ServiceLocator> argsProvider;
   public final Provider<Campaign> campaignProvider;
   public final Provider<FeedbackConfig> configProvider;
   public final Provider<Action> screenProvider;
   public final Provider<ActivityHolder2> stateProvider;

   /**
    * Field names do not follow types: screenProvider yields the Action and stateProvider the
    * ActivityHolder2; the argument order here matches the CampaignDialog constructor.
    */
   public SessionFactory(Provider screenProvider, Provider stateProvider, Factory campaignProvider, Factory configProvider, Factory argsProvider) {
      this.screenProvider = screenProvider;
      this.stateProvider = stateProvider;
      this.campaignProvider = campaignProvider;
      this.configProvider = configProvider;
      this.argsProvider = argsProvider;
   }

   @Override
   public final Object get() {
      Action action = this.screenProvider.get();
      ActivityHolder2 activityHolder = this.stateProvider.get();
      Campaign campaign = this.campaignProvider.get();
      FeedbackConfig config = this.configProvider.get();
      ServiceLocator listener = this.argsProvider.get();
      return new CampaignDialog(action, activityHolder, campaign, config, listener);
   }
}
