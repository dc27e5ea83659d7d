/*
 * Collects a campaign, its page list, a page callback, a CompositeDisposable, an activity holder,
 * a properties helper and a form, and hands them to TransformManager in that order.
 */
package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Campaign;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new TransformManager on each get, pulling one value from each of seven providers.
 */
public final class CampaignViewModelFactory implements Factory {
   /**
    * Field names do not match what they yield: configProvider gives the PageCallback,
    * imageProvider the CompositeDisposable, pageProvider the PropertiesHelper, resultProvider the
    * PageList, sessionProvider the form and themeProvider the ActivityHolder2.
    */
   public final Provider<Campaign> campaignProvider;
   public final Provider<PageCallback> configProvider;
   public final Provider<CompositeDisposable> imageProvider;
   public final Provider<PropertiesHelper> pageProvider;
   public final Provider<PageList> resultProvider;
   public final Provider<BaseFeedbackForm> sessionProvider;
   public final Provider<ActivityHolder2> themeProvider;

   /**
    * Parameter order differs from both the field order and TransformManager's argument order, so
    * wiring code must follow this signature.
    */
   public CampaignViewModelFactory(Factory campaignProvider, Provider resultProvider, Factory configProvider, Provider imageProvider, Provider themeProvider, Provider pageProvider, Provider sessionProvider) {
      this.campaignProvider = campaignProvider;
      this.resultProvider = resultProvider;
      this.configProvider = configProvider;
      this.imageProvider = imageProvider;
      this.themeProvider = themeProvider;
      this.pageProvider = pageProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public final Object get() {
      Campaign campaign = this.campaignProvider.get();
      PageList pages = this.resultProvider.get();
      PageCallback pageCallback = this.configProvider.get();
      CompositeDisposable disposables = this.imageProvider.get();
      ActivityHolder2 activityHolder = this.themeProvider.get();
      PropertiesHelper propertiesHelper = this.pageProvider.get();
      BaseFeedbackForm form = this.sessionProvider.get();
      return new TransformManager(campaign, pages, pageCallback, disposables, activityHolder, propertiesHelper, form);
   }
}
