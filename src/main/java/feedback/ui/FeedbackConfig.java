/*
 * Read-only view of settings such as sizes, colors, locale, timeout and flags; setScreenshotLimit
 * is its only mutator.
 */
package feedback.ui;

public interface FeedbackConfig {
   int getColor();

   int getHeight();

   int getMargin();

   String getLocale();

   int getPadding();

   int getRadius();

   int getScreenshotLimit();

   String getTitle();

   UxFbColorProvider getTextStyle();

   int getTextSize();

   UxFbColorProvider getTheme();

   int getTimeout();

   int getWidth();

   boolean isCancelable();

   boolean isEnabled();

   boolean isDebug();

   void setScreenshotLimit(int limit);
}
