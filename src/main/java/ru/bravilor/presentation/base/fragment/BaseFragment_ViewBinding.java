/*
 * Connects BaseFragment's seven empty-state fields to views in the inflated layout and clears them
 * again on unbind. Every lookup is required, so a layout missing one of these ids makes the
 * constructor throw. CardFragment_ViewBinding calls this constructor first and this unbind last.
 */
package ru.bravilor.presentation.base.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.bravilor.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    // Stored so unbind knows which fragment to clear; after unbind it is null, which marks the
    // binding as spent.
    this.target = target;

    target.emptyListWrap = Utils.findRequiredViewAsType(source, R.id.empty_list_wrap, "field 'emptyListWrap'", CoordinatorLayout.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyList'", ConstraintLayout.class);
    target.emptyListTitle = Utils.findRequiredViewAsType(source, R.id.empty_list_title, "field 'emptyListTitle'", TextView.class);
    target.emptyListSubtitle = Utils.findRequiredViewAsType(source, R.id.empty_list_subtitle, "field 'emptyListSubtitle'", TextView.class);
    target.emptyListImage = Utils.findRequiredViewAsType(source, R.id.empty_list_image, "field 'emptyListImage'", ImageView.class);
    target.emptyListReset = Utils.findRequiredViewAsType(source, R.id.empty_list_reset, "field 'emptyListReset'", Button.class);
    target.emptyListCancel = Utils.findRequiredViewAsType(source, R.id.empty_list_cancel, "field 'emptyListCancel'", Button.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second call throws, because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, BaseFragment.setEmptyData finds emptyList null and does nothing.
    target.emptyListWrap = null;
    target.emptyList = null;
    target.emptyListTitle = null;
    target.emptyListSubtitle = null;
    target.emptyListImage = null;
    target.emptyListReset = null;
    target.emptyListCancel = null;
  }
}
