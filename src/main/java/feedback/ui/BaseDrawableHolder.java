/*
 * Self-typed generic base that carries one mutable drawable for subclasses.
 */
package feedback.ui;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawableHolder<T extends BaseDrawableHolder<T>> {
   public Drawable drawable;
}
