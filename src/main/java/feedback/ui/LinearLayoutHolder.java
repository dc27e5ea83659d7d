package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import s2.a_2;

/**
 * View holder whose root is the given LinearLayout.
 */
public final class LinearLayoutHolder implements a_2 {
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
