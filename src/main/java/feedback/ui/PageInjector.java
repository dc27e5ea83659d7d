/*
 * Builds the screenshot section of a form page: the constructor stores the page's field, binding
 * and click listener, then wires Dagger providers for the activity, dialog controller, screenshot
 * controllers, a shared image list, gallery and picker dialogs. inject copies the stored values
 * into a ScreenshotButtonView. Providers are created in dependency order, and the DoubleCheck
 * wrappers cache their first result for this injector's lifetime.
 */
package feedback.ui;

import android.app.Activity;

import feedback.shared.sdk.api.network.entities.Field;

import java.util.List;

public final class PageInjector implements ViewInjector {
  public final AppComponent moduleHolder;

  public final SessionComponent parentComponent;

  public final SdkComponent sdkComponent;

  /**
   * Set by a field initializer, which runs before the constructor body, so it is already non-null
   * when initialize wraps it in selfProvider.
   */
  public final PageInjector selfRef = this;

  public final Field field;

  public final FormBinding dataHolder;

  public final ActionListener settings;

  public dagger.internal.Factory dataProvider;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewProvider;

  public javax.inject.Provider<Activity> activityProvider;

  public javax.inject.Provider<CampaignDialogController> adapterProvider;

  public dagger.internal.Factory selfProvider;

  public javax.inject.Provider<ScreenshotButtonView> presenterProvider;

  public javax.inject.Provider<ScreenshotButtonView> controllerProvider;

  public javax.inject.Provider<List<ImageData>> campaignsProvider;

  public javax.inject.Provider<ScreenshotGallery> routerProvider;

  public javax.inject.Provider<ScreenshotPreviewDialog> bridgeProvider;

  public javax.inject.Provider<ScreenshotPickerDialog> eventsProvider;

  public ActivityScreenFactory activityViewFactory;

  public PageInjector(
      AppComponent moduleHolder,
      SessionComponent parentComponent,
      SdkComponent sdkComponent,
      ScreenshotModule module,
      Field field,
      FormBinding dataHolder,
      CampaignListener ctrl,
      ActionListener settings) {
    this.moduleHolder = moduleHolder;
    this.parentComponent = parentComponent;
    this.sdkComponent = sdkComponent;
    this.field = field;
    this.dataHolder = dataHolder;
    this.settings = settings;

    // Must run after the fields above are set, since initialize reads parentComponent,
    // sdkComponent and moduleHolder.
    initialize(module, dataHolder, ctrl);

  }

  public final void initialize(final ScreenshotModule module, final FormBinding dataHolder,
      final CampaignListener ctrl) {
    this.dataProvider = dagger.internal.InstanceFactory.create(dataHolder);
    // Wrapping an InstanceFactory in DoubleCheck still returns the same dataHolder on each call.
    this.viewProvider = dagger.internal.DoubleCheck.provider(dataProvider);
    // activityProvider is created before the providers below that read it; moving it later would
    // hand them a null field.
    this.activityProvider = dagger.internal.DoubleCheck.provider(new ActivityProvider(module, parentComponent.stateProvider));
    this.adapterProvider = dagger.internal.DoubleCheck.provider(new SettingsCombinerFactory(sdkComponent.repositoryProvider, dagger.internal.DoubleCheck.provider(new HostFactory(activityProvider, parentComponent.argsProvider))));
    this.selfProvider = dagger.internal.InstanceFactory.create(selfRef);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new ScreenshotControllerFactory(module, selfProvider));
    this.controllerProvider = dagger.internal.DoubleCheck.provider(new ScreenshotTakeButtonProvider(module, selfProvider));
    // One cached list per injector: routerProvider, bridgeProvider, eventsProvider and
    // ListContextFactory receive this same provider, so they get the same ArrayList instance.
    this.campaignsProvider = dagger.internal.DoubleCheck.provider(new ArrayListFactory(module));
    this.routerProvider = dagger.internal.DoubleCheck.provider(new CampaignItemsFactory(campaignsProvider, parentComponent.argsProvider, dataProvider, dagger.internal.InstanceFactory.create(ctrl)));
    this.bridgeProvider = dagger.internal.DoubleCheck.provider(new ActivityFactory(activityProvider, dagger.internal.DoubleCheck.provider(new ItemsListFactory(campaignsProvider)), campaignsProvider, parentComponent.argsProvider));
    this.eventsProvider = dagger.internal.DoubleCheck.provider(new PickerDialogProvider(activityProvider, campaignsProvider, parentComponent.argsProvider, dagger.internal.DoubleCheck.provider(new ListContextFactory(campaignsProvider, moduleHolder.contextProvider, dagger.internal.DoubleCheck.provider(new ActivityAccessor(activityProvider)), parentComponent.argsProvider))));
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
