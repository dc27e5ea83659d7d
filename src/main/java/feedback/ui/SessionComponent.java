/*
 * Per-campaign scope layered on AppComponent: it wraps the campaign and its ServiceLocator in
 * instance factories and caches a CompositeDisposable, page list, page result and activity holder
 * built from a CampaignPagesFactory. builder hands the same app and session components to a
 * ComponentBuilder. FieldPresenterFactory and ScreenshotSession read argsProvider directly, so
 * initProviders must finish in the constructor before either uses it.
 */
package feedback.ui;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import xyz.dramenia.network.SessionTarget;

public final class SessionComponent {
   public Factory argsProvider;
   public final AppComponent appComponent;
   public Factory campaignSource;
   public final SessionComponent self;
   public Provider<ActivityHolder2> stateProvider;
   public Provider<CompositeDisposable> screenshotProvider;
   public Provider<CampaignPagesResult> pagesResultProvider;
   public Provider<PageList> pagesProvider;
   public final ServiceLocator args;
   public final Campaign campaign;

   public SessionComponent(AppComponent appComponent, CampaignPagesFactory module, Campaign campaign, ServiceLocator args) {
      this.self = this;
      this.appComponent = appComponent;
      this.campaign = campaign;
      this.args = args;
      this.initProviders(module, campaign, args);
   }

   public final ComponentBuilder builder() {
      return new ComponentBuilder(this.appComponent, this.self);
   }

   /**
    * campaignSource is created before the page and result providers because both factories capture
    * it when they are built.
    */
   public final void initProviders(CampaignPagesFactory module, Campaign campaign, ServiceLocator args) {
      this.screenshotProvider = DoubleCheck.provider(new ScreenshotFactory(module));
      this.campaignSource = InstanceFactory.create(campaign);
      this.pagesProvider = DoubleCheck.provider(new CampaignPagesProvider(module, this.campaignSource));
      this.pagesResultProvider = DoubleCheck.provider(new PageResultProvider(module, this.campaignSource));
      this.stateProvider = DoubleCheck.provider(new StateFactory(module));
      this.argsProvider = InstanceFactory.create(args);
   }

   /**
    * The gets for pages and result build and cache them for this session on first use, before the
    * target is filled; the feedback manager and logger come from the app-wide singletons.
    */
   public final void injectMembers(SessionTarget target) {
      target.disposables = this.screenshotProvider.get();
      PageList pages = this.pagesProvider.get();
      CampaignPagesResult result = this.pagesResultProvider.get();
      target.feedbackManager = this.appComponent.dialogProvider.get();
      target.activityHolder = this.stateProvider.get();
      target.logger = this.appComponent.cacheProvider.get();
   }
}
