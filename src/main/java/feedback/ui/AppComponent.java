/*
 * Builds and holds the app-wide dependency graph from an Application, an API key, settings, an
 * external listener and an image cache. The constructor fixes the identity strings and then calls
 * initDependencies, which wires every provider; most are wrapped in DoubleCheck, so the first get
 * builds the object and later gets return that same instance. Getters hand out those shared
 * instances, and the inject methods fill fields of target objects. SessionComponent reads
 * dialogProvider and cacheProvider directly, so they must be set before any session is created.
 */
package feedback.ui;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.shared.sdk.api.network.entities.Campaign;

import javax.inject.Provider;

import java.util.Map;

import io.reactivex.disposables.Disposable;

import xyz.dramenia.network.CampaignClient;
import xyz.dramenia.network.ClientTarget;
import xyz.dramenia.network.QueueTarget;
import xyz.dramenia.network.ResponseTarget;
import xyz.dramenia.network.ServiceTarget;
import xyz.dramenia.network.UrlBuilder;
import xyz.dramenia.network.VersionProvider;

public final class AppComponent implements VersionProvider {
   /**
    * Provider fields stay null until initDependencies runs; they are non-final because that
    * method, not a field initializer or the constructor body, assigns them.
    */
   public Provider<Map<String, Disposable>> actionsProvider;
   public Factory apiKeyProvider;
   public Factory applicationProvider;
   public Provider<ActivityTracker> applicationSdkProvider;
   public Factory argsFactoryProvider;
   public Provider<DebugLogger> cacheProvider;
   public Provider<Map<String, Campaign>> campaignsProvider;
   public Factory configProvider;
   public Provider<FeedbackCache> contextHolderProvider;
   public Provider<Context> contextProvider;
   public Factory dataProvider;
   public Provider<CampaignCallback> dialogProvider;
   public Factory externalListenerProvider;
   public Provider<Gson> gsonProvider;
   public Provider<CampaignClient> injectorProvider;
   public Provider<Map<String, Integer>> intsProvider;
   public Provider<CampaignRequestQueue> networkProvider;
   public Provider<PropertiesHelper> stateProvider;
   public Provider<FeedbackPreferences> storageProvider;
   public Provider<UrlBuilder> urlBuilderProvider;
   /**
    * Points at this component; getSessionFactory passes it to each FeedbackSessionFactory.
    */
   public final AppComponent self = this;
   public final ExternalListenerProvider externalListener;
   public final FeedbackConfig config;
   public final String sdkName;
   public final String sdkVersion;
   public final String baseUrl;
   public final String projectId;

   /**
    * Assigns the fixed name, version, base URL and project id before wiring providers. The config
    * field and configProvider both end up holding the settings argument, so getConfig and injected
    * consumers see one instance.
    */
   public AppComponent(NoOpModule module, Application application, String apiKey, UxFbSettingsAdapter settings, ExternalListenerProvider externalListener, ImageCache imageCache) {
      this.externalListener = externalListener;
      this.config = settings;
      this.sdkName = "SurveyKitSDK";
      this.sdkVersion = "2.6.0";
      this.baseUrl = "https://public-api.surveykit.example";
      this.projectId = "12";
      this.initDependencies(module, application, apiKey, settings, externalListener, imageCache);
   }

   @Override
   public final String getVersion() {
      return this.sdkVersion;
   }

   /**
    * Order matters: each provider is created before it is passed to a later factory, because
    * factories capture the provider reference when they are built. Moving a line above its inputs
    * would hand a factory a null field; for example, networkProvider needs injectorProvider,
    * cacheProvider and contextHolderProvider already set.
    */
   public final void initDependencies(NoOpModule module, Application application, String apiKey, UxFbSettingsAdapter settings, ExternalListenerProvider externalListener, ImageCache imageCache) {
      this.configProvider = InstanceFactory.create(settings);
      this.dataProvider = InstanceFactory.create(imageCache);
      Factory tagProvider = InstanceFactory.create("SurveyKit");
      // One DebugLogger for the whole component, holding the settings, the image cache and a fixed
      // tag string.
      this.cacheProvider = DoubleCheck.provider(new CacheKeyFactory(this.configProvider, this.dataProvider, tagProvider));
      this.stateProvider = DoubleCheck.provider(new PropertiesHelperFactory(module));
      this.campaignsProvider = DoubleCheck.provider(new CampaignsMapProvider(module));
      this.applicationProvider = InstanceFactory.create(application);
      this.applicationSdkProvider = DoubleCheck.provider(new ApplicationSdkFactory(this.applicationProvider));
      this.actionsProvider = DoubleCheck.provider(new LinkedMapFactory(module));
      this.urlBuilderProvider = DoubleCheck.provider(new ActionsFactory(this.configProvider));
      this.contextProvider = DoubleCheck.provider(this.applicationProvider);
      this.injectorProvider = DoubleCheck.provider(new ConfigFactory(this.urlBuilderProvider, this.configProvider, this.contextProvider));
      this.intsProvider = DoubleCheck.provider(new IntMapProvider(module));
      this.apiKeyProvider = InstanceFactory.create(apiKey);
      // Bundles six providers for CampaignSessionFactory; the last slot, named sdkNameProvider
      // there, receives the API key factory.
      ComponentArgs componentArgs = new ComponentArgs(this.injectorProvider, this.configProvider, this.cacheProvider, this.intsProvider, this.actionsProvider, this.apiKeyProvider);
      // InstanceFactory returns this single CampaignSessionFactory on every get, so all queue
      // targets share it.
      this.argsFactoryProvider = InstanceFactory.create(new CampaignSessionFactory(componentArgs));
      this.storageProvider = DoubleCheck.provider(new FeedbackManagerProvider(module, this.applicationProvider, this.configProvider));
      this.gsonProvider = DoubleCheck.provider(new GsonFactory(module));
      this.contextHolderProvider = DoubleCheck.provider(new ContextFactory(this.contextProvider));
      this.externalListenerProvider = InstanceFactory.create(externalListener);
      this.networkProvider = DoubleCheck.provider(new RequestQueueFactory(module, this.injectorProvider, this.apiKeyProvider, this.cacheProvider, this.configProvider, this.contextHolderProvider, this.externalListenerProvider, this.campaignsProvider));
      // Held only in a local, so its instance reaches the rest of the graph solely through the
      // FeedbackManagerFactory behind dialogProvider.
      Provider sdkInfoProvider = DoubleCheck.provider(new CampaignManagerProvider(module, this.applicationSdkProvider));
      this.dialogProvider = DoubleCheck.provider(new FeedbackManagerFactory(this.cacheProvider, this.networkProvider, this.campaignsProvider, this.externalListenerProvider, sdkInfoProvider, this.stateProvider, this.configProvider));
   }

   /**
    * Gives a Lazy instead of an instance, so the CampaignClient is built on the target's first
    * get; it is the same client that injectorProvider gives everyone else.
    */
   public final void injectClientTarget(ClientTarget target) {
      target.campaignClient = DoubleCheck.lazy(this.injectorProvider);
   }

   public final void injectResponseTarget(ResponseTarget target) {
      target.gson = DoubleCheck.lazy(this.gsonProvider);
   }

   /**
    * Unlike the lazy injections, these gets run now, so calling this forces the logger, properties
    * helper, maps and activity tracker to be built. The external listener comes from the field,
    * which holds the same constructor argument as externalListenerProvider.
    */
   public final void injectQueueTarget(QueueTarget target) {
      target.logger = this.cacheProvider.get();
      target.externalListener = this.externalListener;
      target.propertiesHelper = this.stateProvider.get();
      target.campaigns = this.campaignsProvider.get();
      target.applicationSdk = this.applicationSdkProvider.get();
      target.actions = this.actionsProvider.get();
      target.argsFactory = (SessionFactory2) this.argsFactoryProvider.get();
   }

   public final void injectServiceTarget(ServiceTarget target) {
      target.storageHelper = this.storageProvider.get();
   }

   public final Gson getGson() {
      return this.gsonProvider.get();
   }

   /**
    * Returns a new factory on each call; all of them share this component and its singletons.
    */
   public final FeedbackSessionFactory getSessionFactory() {
      return new FeedbackSessionFactory(this.self);
   }

   public final ActivityTracker getApplicationSdk() {
      return this.applicationSdkProvider.get();
   }

   public final Context getContext() {
      return this.contextProvider.get();
   }

   public final String getBaseUrl() {
      return this.baseUrl;
   }

   public final String getProjectId() {
      return this.projectId;
   }

   public final DebugLogger getLogger() {
      return this.cacheProvider.get();
   }

   public final CampaignRequestQueue getRequestQueue() {
      return this.networkProvider.get();
   }

   public final FeedbackConfig getConfig() {
      return this.config;
   }

   public final UrlBuilder getUrlBuilder() {
      return this.urlBuilderProvider.get();
   }
}
