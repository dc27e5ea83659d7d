/*
 * Exposes style values grouped by return type: dimension holders, font styles and color providers,
 * plus a debug flag. Factories here pass it unchanged into views and controllers such as
 * FeedbackMessageDialog, PrivacyView and TextFieldStyler.
 */
package feedback.ui;

public interface ServiceLocator {

  UxDimenHolder getTheme();

  FontStyle getClock();

  FontStyle getLogger();

  UxFbColorProvider getStorage();

  UxFbColorProvider getNetworkClient();

  FontStyle getPreferences();

  UxDimenHolder getDispatcher();

  UxFbColorProvider getTracker();

  FontStyle getNotifier();

  UxFbColorProvider getParser();

  UxFbColorProvider getFormatter();

  UxFbColorProvider getExecutor();

  UxFbColorProvider getValidator();

  UxFbColorProvider getCache();

  UxFbColorProvider getScheduler();

  FontStyle getEventBus();

  UxFbColorProvider getUserStore();

  UxFbColorProvider getRepository();

  UxFbColorProvider getSession();

  /**
   * The one boolean member; every other getter returns a style holder.
   */
  boolean isDebugMode();

  UxFbColorProvider getMapper();

  UxFbColorProvider getAnalytics();

  UxFbColorProvider getRouter();

  UxFbColorProvider getAppConfig();

}
