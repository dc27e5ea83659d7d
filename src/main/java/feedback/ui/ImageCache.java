/*
 * Holds a bitmap by soft reference, so memory pressure may clear it.
 */
package feedback.ui;

import java.lang.ref.SoftReference;

public final class ImageCache {
   public SoftReference<android.graphics.Bitmap> bitmapRef = new SoftReference<>(null);
}
