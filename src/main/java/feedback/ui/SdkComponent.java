package feedback.ui;

/**
 * Component that wires campaign-level providers on top of the session and app components.
 */
public final class SdkComponent implements PagesComponent {
  public final AppComponent moduleHolder;

  public final SessionComponent parentComponent;

  /**
   * Reference to this instance so it can be handed out as an instance provider, like other
   * components do.
   */
  public final SdkComponent selfComponent = this;

  public M7.b_2 moduleProvider;

  public n8.a_2<FeedbackDialog2> sessionProvider;

  public n8.a_2<BaseFeedbackForm> repositoryProvider;

  public n8.a_2<CampaignController2> presenterProvider;

  public SdkComponent(AppComponent moduleHolder, SessionComponent parentComponent, CampaignModule module,
      TransformTriggerAction dependencies, ErrorCallbacks errorCallbacks) {
    this.moduleHolder = moduleHolder;
    this.parentComponent = parentComponent;

    initialize(module, dependencies, errorCallbacks);

  }

  public final void initialize(final CampaignModule module,
      final TransformTriggerAction dependencies, final ErrorCallbacks errorCallbacks) {
    // Wraps the given dependencies as a fixed instance so the session providers below can depend
    // on it.
    this.moduleProvider = M7.c_2.a(dependencies);
    this.sessionProvider = M7.a_2.b(new SessionProvider(moduleProvider, parentComponent.provideStateProvider, parentComponent.provideCampaignProvider, moduleHolder.provideConfigProvider, parentComponent.argsProvider));
    // The dialog provider gets the cached session provider plus its own cached SessionFactory, so
    // the two are built separately.
    this.repositoryProvider = M7.a_2.b(new CampaignDialogProvider(module, parentComponent.provideCampaignProvider, sessionProvider, M7.a_2.b(new SessionFactory(moduleProvider, parentComponent.provideStateProvider, parentComponent.provideCampaignProvider, moduleHolder.provideConfigProvider, parentComponent.argsProvider))));
    // Must run after repositoryProvider is set, because the view model factory reads it.
    this.presenterProvider = M7.a_2.b(new CampaignViewModelFactory(parentComponent.provideCampaignProvider, parentComponent.campaignPagesProvider, M7.c_2.a(errorCallbacks), parentComponent.provideDisposablesProvider, parentComponent.provideStateProvider, moduleHolder.providePropsProvider, repositoryProvider));
  }

  @Override
  public void injectMembers(CampaignController controller) {
    controller.dialogWrapper = repositoryProvider.get();
    // The campaign is copied as a plain value, not through a provider.
    controller.currentCampaign = parentComponent.campaign;
    controller.campaignPages = parentComponent.campaignPagesProvider.get();
    controller.campaignPagesResult = parentComponent.campaignPagesResultProvider.get();
    controller.pageListener = moduleHolder.provideDialogProvider.get();
    controller.transformManager = presenterProvider.get();
  }
}
