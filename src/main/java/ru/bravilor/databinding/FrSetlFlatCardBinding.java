/*
 * Binds the views of the fr_setl_flat_card layout, whose root is a ConstraintLayout rather than a
 * FrameLayout. The layout includes a coordinator with an app bar and collapsing toolbar, a nested
 * scroll view, an image pager with a dots indicator, an image wrapper and a logo image. Both
 * inflate overloads inflate the layout detached and call bind, which resolves every child id in
 * order. If any id is absent, bind throws a NullPointerException naming it; otherwise it builds
 * the immutable holder.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final, non-null and assigned only in the private constructor, so each instance stands
 * for one fully resolved view tree.
 */
public final class FrSetlFlatCardBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout, which is also the type getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator cardImageDotsIndicator;

  @NonNull
  public final ViewPager cardImageList;

  @NonNull
  public final ConstraintLayout cardImageWrap;

  @NonNull
  public final NestedScrollView cardNestedScrollView;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * Holds the same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final ImageView setlLogo;

  /**
   * Called only from bind, after all eight child lookups have returned non-null views.
   */
  private FrSetlFlatCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator cardImageDotsIndicator, @NonNull ViewPager cardImageList,
      @NonNull ConstraintLayout cardImageWrap, @NonNull NestedScrollView cardNestedScrollView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout dlMain,
      @NonNull AppBarLayout mainAppBar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull ImageView setlLogo) {
    this.rootView = rootView;
    this.cardImageDotsIndicator = cardImageDotsIndicator;
    this.cardImageList = cardImageList;
    this.cardImageWrap = cardImageWrap;
    this.cardNestedScrollView = cardNestedScrollView;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.mainAppBar = mainAppBar;
    this.mainCollapsing = mainCollapsing;
    this.setlLogo = setlLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FrSetlFlatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSetlFlatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root; a given parent is used only
    // to build the root's layout params here.
    View root = inflater.inflate(R.layout.fr_setl_flat_card, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FrSetlFlatCardBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id is stored, so after a break id names the first view not found.
    missingId: {
      id = R.id.cardImageDotsIndicator;
      DotsIndicator cardImageDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardImageDotsIndicator == null) {
        break missingId;
      }

      id = R.id.cardImageList;
      ViewPager cardImageList = ViewBindings.findChildViewById(rootView, id);
      if (cardImageList == null) {
        break missingId;
      }

      id = R.id.cardImageWrap;
      ConstraintLayout cardImageWrap = ViewBindings.findChildViewById(rootView, id);
      if (cardImageWrap == null) {
        break missingId;
      }

      id = R.id.cardNestedScrollView;
      NestedScrollView cardNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardNestedScrollView == null) {
        break missingId;
      }

      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Cast instead of a lookup, because findChildViewById only searches the root's descendants;
      // the cast runs after clContent is found, so a missing earlier view is reported first.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.mainAppBar;
      AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.mainCollapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.setlLogo;
      ImageView setlLogo = ViewBindings.findChildViewById(rootView, id);
      if (setlLogo == null) {
        break missingId;
      }

      // The same root reference is passed as both rootView and dlMain.
      return new FrSetlFlatCardBinding((ConstraintLayout) rootView, cardImageDotsIndicator,
          cardImageList, cardImageWrap, cardNestedScrollView, clContent, dlMain, mainAppBar,
          mainCollapsing, setlLogo);
    }
    // For example, a layout without setlLogo reaches this point with id equal to R.id.setlLogo,
    // giving a message ending in ":id/setlLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
