/*
 * Declares the data-binding holder for the activity_web_cam layout: a WebView, an empty-state
 * image and a shimmer preloader, a dropdown made of a text-input wrapper and an auto-complete
 * field, an app bar, and a toolbar with a back button and two text views. The class is abstract.
 * Instances come from the static inflate and bind methods, which go through ViewDataBinding's
 * inflateInternal and bind helpers, and a subclass supplies the views through the protected
 * constructor. The overloads without a component argument supply DataBindingUtil's default
 * component. The overloads that take a component are deprecated.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;

public abstract class ActivityWebCamBinding extends ViewDataBinding {
  @NonNull
  public final WebView cardWebCam;

  /**
   * Passed to the constructor next to cardWebCamMenuWrap, a TextInputLayout; in
   * ActivityWebCamBindingImpl they come from slots 14 and 13.
   */
  @NonNull
  public final AutoCompleteTextView cardWebCamMenu;

  @NonNull
  public final TextInputLayout cardWebCamMenuWrap;

  @NonNull
  public final LinearLayout cardWebDropDown;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * ActivityWebCamBindingImpl fills this with the root view at slot 0, so it shares identity with
   * the root.
   */
  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView webViewEmpty;

  @NonNull
  public final ShimmerFrameLayout webViewPreloader;

  @NonNull
  public final ConstraintLayout wrap;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
   * ActivityWebCamBindingImpl passes 0.
   */
  protected ActivityWebCamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView cardWebCam, AutoCompleteTextView cardWebCamMenu,
      TextInputLayout cardWebCamMenuWrap, LinearLayout cardWebDropDown,
      CoordinatorLayout clContent, ConstraintLayout dlMain, AppBarLayout mainAppBar,
      ImageButton toolBarBack, TextView toolBarText, TextView toolBarTitle, Toolbar toolbar,
      ImageView webViewEmpty, ShimmerFrameLayout webViewPreloader, ConstraintLayout wrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardWebCam = cardWebCam;
    this.cardWebCamMenu = cardWebCamMenu;
    this.cardWebCamMenuWrap = cardWebCamMenuWrap;
    this.cardWebDropDown = cardWebDropDown;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.mainAppBar = mainAppBar;
    this.toolBarBack = toolBarBack;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.webViewEmpty = webViewEmpty;
    this.webViewPreloader = webViewPreloader;
    this.wrap = wrap;
  }

  @NonNull
  @Deprecated
  public static ActivityWebCamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes directly to inflateInternal, which handles attaching to root if requested.
    return ViewDataBinding.<ActivityWebCamBinding>inflateInternal(inflater, R.layout.activity_web_cam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebCamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component through the deprecated overload, which inflates with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form adds the default component and reuses the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the returned tree has no parent.
    return ViewDataBinding.<ActivityWebCamBinding>inflateInternal(inflater, R.layout.activity_web_cam, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityWebCamBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for layout activity_web_cam; the result is annotated
    // nullable.
    return (ActivityWebCamBinding)bind(component, view, R.layout.activity_web_cam);
  }

  @Nullable
  public static ActivityWebCamBinding bind(@NonNull View view) {
    // The default component is filled in, so callers pass only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
