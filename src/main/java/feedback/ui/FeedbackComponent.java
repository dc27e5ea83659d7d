/*
 * Wraps the start arguments in fixed-instance factories and builds one memoized theme and one
 * memoized FeedbackSdk from them. inject then copies those same objects into a FeedbackSdkBridge's
 * fields.
 */
package feedback.ui;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.api.UxFbTheme;

import javax.inject.Provider;

import xyz.dramenia.network.FeedbackSdk;

/**
 * The component that the app's start builds: it holds the settings, loggers and theme that the app
 * gave, and the one FeedbackSdk made from them.
 */
public final class FeedbackComponent implements ComponentFactory {
   public Factory applicationProvider;
   public Factory appIdProvider;
   public Factory settingsProvider;
   public Factory eventsProvider;
   public Factory logProvider;
   public Provider<ThemeWrapper> themeProvider;
   public Provider<FeedbackSdk> feedbackSdkProvider;

   public FeedbackComponent(AppModule module, Application application, String appId, UxFbSettingsAdapter settings, NoOpEventLogger events, NoOpLogger logger) {
      this.applicationProvider = InstanceFactory.create(application);
      this.appIdProvider = InstanceFactory.create(appId);
      this.settingsProvider = InstanceFactory.create(settings);
      this.eventsProvider = InstanceFactory.create(events);
      this.logProvider = InstanceFactory.create(logger);
      // The theme is always a default UxFbTheme, so every colour, font and size comes from its
      // built-in fallbacks. DoubleCheck memoizes, so each get() returns the same instance.
      this.themeProvider = DoubleCheck.provider(InstanceFactory.create(new ThemeWrapper(new UxFbTheme())));
      // Must be built after the providers it reads. DoubleCheck makes FeedbackSdkFactory run once,
      // on the first get(), and reuses that FeedbackSdk afterwards.
      this.feedbackSdkProvider = DoubleCheck.provider(new FeedbackSdkFactory(module, this.applicationProvider, this.appIdProvider, this.themeProvider, this.settingsProvider, this.eventsProvider, this.logProvider));
   }

   public final void inject(FeedbackSdkBridge target) {
      // The casts undo the raw Factory types, and each get() returns the instance given to the
      // constructor.
      target.settingsSource = (UxFbSettingsAdapter) this.settingsProvider.get();
      target.dataSource = (NoOpEventLogger) this.eventsProvider.get();
      target.networkSource = (NoOpLogger) this.logProvider.get();
      target.uiSource = this.themeProvider.get();
      target.feedbackSDK = this.feedbackSdkProvider.get();
   }
}
