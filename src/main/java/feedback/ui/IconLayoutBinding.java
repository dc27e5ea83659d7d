/*
 * View binding holding a LinearLayout root, which getRoot returns as the view this binding owns.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class IconLayoutBinding implements ViewBinding {
   public final LinearLayout root;

   public IconLayoutBinding(LinearLayout root, AppCompatImageView imageView) {
      this.root = root;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
