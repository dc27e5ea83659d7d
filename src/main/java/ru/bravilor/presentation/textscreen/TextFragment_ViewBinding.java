/*
 * Connects TextFragment's annotated fields to views of its inflated layout and wires up the back
 * button, extending the base fragment's binding. The constructor looks the views up in source. The
 * content views and the back button must exist, while the four toolbar views may be missing and
 * then stay null. unbind reverses this once: it clears every field, detaches the click listener
 * and then unbinds the base class.
 */
package ru.bravilor.presentation.textscreen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.base.fragment.BaseFragment_ViewBinding;

public class TextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TextFragment target;

  private View toolBarBackView;

  public TextFragment_ViewBinding(final TextFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.preload = Utils.findRequiredViewAsType(source, R.id.preload, "field 'preload'", ShimmerFrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Optional lookups yield null when the id is absent, which TextFragment.setVHeader allows for.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarHeader = Utils.findOptionalViewAsType(source, R.id.tool_bar_header, "field 'toolBarHeader'", LinearLayout.class);
    target.toolBarTitle = Utils.findOptionalViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSubtitle = Utils.findOptionalViewAsType(source, R.id.tool_bar_subtitle, "field 'toolBarSubtitle'", TextView.class);
    // Fetched as required because a click method hangs on it, and kept in toolBarBackView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onToolBarBackClick'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap navigates up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolBarBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.preload = null;
    target.content = null;
    target.text = null;
    target.toolbar = null;
    target.toolBarHeader = null;
    target.toolBarTitle = null;
    target.toolBarSubtitle = null;
    target.toolBarBack = null;

    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
