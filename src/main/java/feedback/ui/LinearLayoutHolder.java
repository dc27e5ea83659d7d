/*
 * ViewBinding whose getRoot returns the LinearLayout given to the constructor; the text view
 * argument is not stored.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutHolder implements ViewBinding {
  public final LinearLayout root;

  public LinearLayoutHolder(
      LinearLayout root, AppCompatTextView textView) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
