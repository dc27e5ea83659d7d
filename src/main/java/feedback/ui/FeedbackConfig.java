package feedback.ui;

/**
 * Display and behaviour settings; setScreenshotLimit makes it mutable.
 */
public interface FeedbackConfig {
   int getColor();

   int getHeight();

   int getMargin();

   String getMessage();

   int getPadding();

   int getRadius();

   int getScreenshotLimit();

   String getTitle();

   ColorProvider getTextStyle();

   int getTextSize();

   ColorProvider getTheme();

   int getTimeout();

   int getWidth();

   boolean isCancelable();

   boolean isEnabled();

   boolean isLoggingEnabled();

   void setScreenshotLimit(int limit);
}
