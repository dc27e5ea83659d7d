/*
 * Generated view binding for InfoActivity that connects the toolbar back image button to
 * onToolBarBackClick through a debouncing click listener. unbind clears that listener and then
 * lets the base binding release its own views.
 */
package ru.bravilor.presentation.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.bravilor.R;
import ru.bravilor.presentation.base.activity.BaseAppActivity_ViewBinding;

public class InfoActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private InfoActivity target;

  private View backView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the root for finding the back button.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgButtonBack, "method 'onToolBarBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolBarBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
