/*
 * Drawable holder that also records an integer position for its item.
 */
package feedback.ui;

public final class ScreenshotDrawable extends BaseDrawableHolder<ScreenshotDrawable> {
   public int position;
}
