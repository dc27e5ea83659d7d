package feedback.ui;

import android.app.Activity;

import feedback.shared.sdk.api.network.entities.Field;

import java.util.List;

/**
 * Injector for the screenshot button, with providers for the gallery, preview and picker.
 */
public final class PageInjector implements ViewInjector {
  public final AppComponent moduleHolder;

  public final SessionComponent parentComponent;

  public final SdkComponent sdkComponent;

  /**
   * Handed to selfProvider so the screenshot factories can reach this injector.
   */
  public final PageInjector selfRef = this;

  public final Field field;

  public final FormBinding dataHolder;

  public final ActionListener settings;

  public M7.b_2 dataProvider;

  public n8.a_2<s2.a_2> viewProvider;

  public n8.a_2<Activity> activityProvider;

  public n8.a_2<CampaignDialogController> adapterProvider;

  public M7.b_2 selfProvider;

  public n8.a_2<ScreenshotButtonView> presenterProvider;

  public n8.a_2<ScreenshotButtonView> controllerProvider;

  public n8.a_2<List<BitmapResult>> campaignsProvider;

  public n8.a_2<ScreenshotGallery> routerProvider;

  public n8.a_2<ScreenshotPreviewDialog> bridgeProvider;

  public n8.a_2<ScreenshotPickerDialog> eventsProvider;

  public ActivityScreenFactory activityViewFactory;

  public PageInjector(
      AppComponent moduleHolder,
      SessionComponent parentComponent,
      SdkComponent sdkComponent,
      ScreenshotModule module,
      Field field,
      FormBinding dataHolder,
      ScreenshotOptions ctrl,
      ScreenshotActionListener settings) {
    this.moduleHolder = moduleHolder;
    this.parentComponent = parentComponent;
    this.sdkComponent = sdkComponent;
    this.field = field;
    this.dataHolder = dataHolder;
    this.settings = settings;

    // Runs last because the factories below read parentComponent, sdkComponent and moduleHolder.
    initialize(module, dataHolder, ctrl);

  }

  public final void initialize(final ScreenshotModule module, final FormBinding dataHolder,
      final ScreenshotOptions ctrl) {
    this.dataProvider = M7.c_2.a(dataHolder);
    this.viewProvider = M7.a_2.b(dataProvider);
    // Cached, so the gallery, preview, picker and accessor all get the same activity.
    this.activityProvider = M7.a_2.b(new ActivityProviderFactory(module, parentComponent.provideStateProvider));
    // Combines the campaign dialog from sdkComponent with a cached host built from the activity.
    this.adapterProvider = M7.a_2.b(new SettingsCombinerFactory(sdkComponent.repositoryProvider, M7.a_2.b(new HostFactory(activityProvider, parentComponent.argsProvider))));
    // Must be set before the two screenshot factories that take it.
    this.selfProvider = M7.c_2.a(selfRef);
    this.presenterProvider = M7.a_2.b(new ScreenshotControllerFactory(module, selfProvider));
    this.controllerProvider = M7.a_2.b(new ScreenshotViewFactory(module, selfProvider));
    // One cached list is shared by the gallery, preview, picker and grid adapter, so changes from
    // one are seen by all.
    this.campaignsProvider = M7.a_2.b(new ArrayListFactory(module));
    this.routerProvider = M7.a_2.b(new CampaignItemsFactory(campaignsProvider, parentComponent.argsProvider, dataProvider, M7.c_2.a(ctrl)));
    this.bridgeProvider = M7.a_2.b(new ActivityFactory(activityProvider, M7.a_2.b(new ItemsListFactory(campaignsProvider)), campaignsProvider, parentComponent.argsProvider));
    this.eventsProvider = M7.a_2.b(new PickerDialogProvider(activityProvider, campaignsProvider, parentComponent.argsProvider, M7.a_2.b(new ListContextFactory(campaignsProvider, moduleHolder.provideContextProvider, M7.a_2.b(new ActivityAccessor(activityProvider)), parentComponent.argsProvider))));
    // Built directly, not cached, so each get() makes a new dialog.
    this.activityViewFactory = new ActivityScreenFactory(activityProvider, parentComponent.argsProvider);
  }

  @Override
  public void inject(ScreenshotButtonView view) {
    view.field = field;
    view.design = parentComponent.args;
    view.binding = dataHolder;
    view.onScreenshotButtonClickListener = settings;
  }
}
