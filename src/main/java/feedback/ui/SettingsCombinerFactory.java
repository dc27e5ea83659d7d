/*
 * Dagger factory that pairs a BaseFeedbackForm with a FeedbackDialog in a new
 * CampaignDialogController on each get.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsCombinerFactory implements Factory {
   public final Provider<FeedbackDialog> configProvider;
   public final Provider<BaseFeedbackForm> settingsProvider;

   /**
    * settingsProvider yields the form and configProvider the dialog, matching the controller's
    * argument order.
    */
   public SettingsCombinerFactory(Provider<BaseFeedbackForm> settingsProvider, Provider<FeedbackDialog> configProvider) {
      this.settingsProvider = settingsProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      BaseFeedbackForm form = this.settingsProvider.get();
      FeedbackDialog dialog = this.configProvider.get();
      return new CampaignDialogController(form, dialog);
   }
}
