/*
 * Declares the data-binding holder for the activity_panorama layout: a WebView, a shimmer
 * preloader, an app bar, and a toolbar with a back button and two text views, plus the surrounding
 * layouts. The class is abstract. Its static inflate and bind methods go through ViewDataBinding's
 * inflateInternal and bind helpers, and a subclass fills these fields through the protected
 * constructor. The overloads without a component argument supply DataBindingUtil's default
 * component. The overloads that take a component are marked deprecated.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.bravilor.R;

public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  @NonNull
  public final WebView cardPanorama;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * ActivityPanoramaBindingImpl passes the root view (slot 0) here, while wrap receives a separate
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final ShimmerFrameLayout panoramaPreloader;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout wrap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityPanoramaBindingImpl passes 0.
   */
  protected ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView cardPanorama, CoordinatorLayout clContent, ConstraintLayout dlMain,
      AppBarLayout mainAppBar, ShimmerFrameLayout panoramaPreloader, ImageButton toolBarBack,
      TextView toolBarText, TextView toolBarTitle, Toolbar toolbar, ConstraintLayout wrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPanorama = cardPanorama;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.mainAppBar = mainAppBar;
    this.panoramaPreloader = panoramaPreloader;
    this.toolBarBack = toolBarBack;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.wrap = wrap;
  }

  @NonNull
  @Deprecated
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to inflateInternal instead of
    // being handled with a separate addView call.
    return ViewDataBinding.<ActivityPanoramaBinding>inflateInternal(inflater, R.layout.activity_panorama, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with the default component, so the result has
    // no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the inflated tree is returned detached.
    return ViewDataBinding.<ActivityPanoramaBinding>inflateInternal(inflater, R.layout.activity_panorama, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityPanoramaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for layout activity_panorama; the result is
    // annotated nullable, so callers must check it.
    return (ActivityPanoramaBinding)bind(component, view, R.layout.activity_panorama);
  }

  @Nullable
  public static ActivityPanoramaBinding bind(@NonNull View view) {
    // Binds with the default component, so a caller needs only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
