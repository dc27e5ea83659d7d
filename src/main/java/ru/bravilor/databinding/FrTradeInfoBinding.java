/*
 * Binds the views of the fr_trade_info layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind directly on a view already inflated from that layout. bind
 * looks up each required child by ID and builds the holder only when every one is found. Otherwise
 * it throws with the resource name of the first missing ID.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

public final class FrTradeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final LinearLayout innerContent;

  @NonNull
  public final NonScrollListView paramsList;

  @NonNull
  public final ShimmerFrameLayout preload;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FrTradeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout dlMain,
      @NonNull LinearLayout innerContent, @NonNull NonScrollListView paramsList,
      @NonNull ShimmerFrameLayout preload, @NonNull ImageButton toolBarBack,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.innerContent = innerContent;
    this.paramsList = paramsList;
    this.preload = preload;
    this.toolBarBack = toolBarBack;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself rather than
    // the parent, so bind always receives the root; attaching is then done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.fr_trade_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTradeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the view that was missing, and the code after the block reports that ID.
    // Lookups run in a fixed order, so only the first absent view is named even if several are
    // missing.
    missingId: {
      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root view is itself dlMain, so it is cast rather than looked up; this cast fails if
      // the view passed in is not a ConstraintLayout.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.inner_content;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.params_list;
      NonScrollListView paramsList = ViewBindings.findChildViewById(rootView, id);
      if (paramsList == null) {
        break missingId;
      }

      id = R.id.preload;
      ShimmerFrameLayout preload = ViewBindings.findChildViewById(rootView, id);
      if (preload == null) {
        break missingId;
      }

      id = R.id.tool_bar_back;
      ImageButton toolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrTradeInfoBinding((ConstraintLayout) rootView, clContent, dlMain, innerContent,
          paramsList, preload, toolBarBack, toolBarTitle, toolbar);
    }
    // Reached only through a break; for example, if params_list is absent, id holds
    // R.id.params_list and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
