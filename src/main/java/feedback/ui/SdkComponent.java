/*
 * Dagger component that combines the app-level AppComponent with the parent SessionComponent,
 * builds cached providers for the popup form, the campaign dialog wrapper and the
 * TransformManager, and uses them in injectMembers to fill a CampaignController. The constructor
 * finishes initialize before injectMembers can run, and injectMembers reads these provider fields.
 */
package feedback.ui;

public final class SdkComponent implements PagesComponent {
  public final AppComponent moduleHolder;

  public final SessionComponent parentComponent;

  public final SdkComponent selfComponent = this;

  public dagger.internal.Factory moduleProvider;

  public javax.inject.Provider<PopupFeedbackForm> sessionProvider;

  public javax.inject.Provider<BaseFeedbackForm> repositoryProvider;

  public javax.inject.Provider<TransformManager> presenterProvider;

  public SdkComponent(AppComponent moduleHolder, SessionComponent parentComponent, CampaignModule module,
      TransformTriggerAction dependencies, PageCallback errorCallbacks) {
    this.moduleHolder = moduleHolder;
    this.parentComponent = parentComponent;

    initialize(module, dependencies, errorCallbacks);

  }

  public final void initialize(final CampaignModule module,
      final TransformTriggerAction dependencies, final PageCallback errorCallbacks) {
    this.moduleProvider = dagger.internal.InstanceFactory.create(dependencies);
    this.sessionProvider = dagger.internal.DoubleCheck.provider(new SessionProvider(moduleProvider, parentComponent.stateProvider, parentComponent.campaignSource, moduleHolder.configProvider, parentComponent.argsProvider));
    // repositoryProvider takes the cached sessionProvider plus a separately cached SessionFactory
    // built from the same five inputs; the raw cast lets the typed provider be passed where a raw
    // Provider is expected.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new CampaignDialogProvider(module, parentComponent.campaignSource, (javax.inject.Provider) sessionProvider, dagger.internal.DoubleCheck.provider(new SessionFactory(moduleProvider, parentComponent.stateProvider, parentComponent.campaignSource, moduleHolder.configProvider, parentComponent.argsProvider))));
    // Must follow repositoryProvider, which it receives, so the TransformManager gets the same
    // cached dialog wrapper that injectMembers hands out.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new CampaignViewModelFactory(parentComponent.campaignSource, parentComponent.pagesProvider, dagger.internal.InstanceFactory.create(errorCallbacks), parentComponent.screenshotProvider, parentComponent.stateProvider, moduleHolder.stateProvider, repositoryProvider));
  }

  @Override
  public void injectMembers(CampaignController controller) {
    // DoubleCheck makes repeated injections hand out the same wrapper and TransformManager; the
    // pages values come from whatever the parent's providers return.
    controller.campaignDialogWrapper = repositoryProvider.get();
    controller.currentCampaign = parentComponent.campaign;
    controller.campaignPages = parentComponent.pagesProvider.get();
    controller.campaignPagesResult = parentComponent.pagesResultProvider.get();
    controller.campaignResultListener = moduleHolder.dialogProvider.get();
    controller.transformManager = presenterProvider.get();
  }
}
