/*
 * Logging contract for events, errors, screens, parameterised events, progress steps and a start
 * signal, mostly keyed by int codes.
 */
package feedback.ui;

import java.util.LinkedHashMap;

public interface AnalyticsLogger {
  void logEvent(int eventId, String message);
  void logError(int errorCode, String message);
  void logScreen(String screenName);
  void logEventWithParams(int eventId, String eventName, LinkedHashMap params);
  void logProgress(int step, String message, int reason, int progress);
  void logStart();
}
