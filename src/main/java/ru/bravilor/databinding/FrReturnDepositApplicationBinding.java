/*
 * Holds typed references to the views of a layout rooted in a FrameLayout, which shows a vertical
 * PDF pager, a title, a continue button and shimmer placeholders. inflate creates the layout and
 * hands its root to bind. bind looks up each required child by resource ID and throws on the first
 * one it does not find. The root itself doubles as dlMain, and the error view is wrapped in its
 * own EmptyListBinding. Every field is set once in the private constructor.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrReturnDepositApplicationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as dlMain.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final LinearLayout document;

  @NonNull
  public final TextView documentTitle;

  /**
   * Holds the binding of the included error layout rather than the raw view.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final VerticalPdfViewPager pdfViewPager;

  @NonNull
  public final View placeholderButton;

  @NonNull
  public final TextView placeholderHeader;

  @NonNull
  public final View placeholderPdfViewPager;

  @NonNull
  public final ShimmerFrameLayout preloader;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so instances come only from bind after every view lookup has succeeded.
   */
  private FrReturnDepositApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonContinue, @NonNull ShimmerFrameLayout buttonContinueWrap,
      @NonNull NestedScrollView content, @NonNull FrameLayout dlMain,
      @NonNull LinearLayout document, @NonNull TextView documentTitle,
      @NonNull EmptyListBinding errorLayout, @NonNull VerticalPdfViewPager pdfViewPager,
      @NonNull View placeholderButton, @NonNull TextView placeholderHeader,
      @NonNull View placeholderPdfViewPager, @NonNull ShimmerFrameLayout preloader,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.content = content;
    this.dlMain = dlMain;
    this.document = document;
    this.documentTitle = documentTitle;
    this.errorLayout = errorLayout;
    this.pdfViewPager = pdfViewPager;
    this.placeholderButton = placeholderButton;
    this.placeholderHeader = placeholderHeader;
    this.placeholderPdfViewPager = placeholderPdfViewPager;
    this.preloader = preloader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReturnDepositApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind always receives
    // the layout's own root; passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(2131427519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrReturnDepositApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that returns null breaks out with id still holding the failed ID,
    // and the code after the block turns that ID into an error.
    missingId: {
      id = 2131230888;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = 2131230889;
      ShimmerFrameLayout buttonContinueWrap = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      id = 2131231033;
      NestedScrollView content = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is used as dlMain without a lookup, so the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = 2131231157;
      LinearLayout document = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = 2131231160;
      TextView documentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = 2131231211;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The view is wrapped only after the null check, so the nested binding always gets a real
      // view.
      EmptyListBinding bindingErrorLayout = EmptyListBinding.bind(errorLayout);

      id = 2131231704;
      VerticalPdfViewPager pdfViewPager = (VerticalPdfViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = 2131231724;
      View placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = 2131231738;
      TextView placeholderHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderHeader == null) {
        break missingId;
      }

      id = 2131231744;
      View placeholderPdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (placeholderPdfViewPager == null) {
        break missingId;
      }

      id = 2131231769;
      ShimmerFrameLayout preloader = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = 2131232058;
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // dlMain is passed twice, once as the private root and once as the public field.
      return new FrReturnDepositApplicationBinding(dlMain, buttonContinue,
          buttonContinueWrap, content, dlMain, document, documentTitle, bindingErrorLayout,
          pdfViewPager, placeholderButton, placeholderHeader, placeholderPdfViewPager, preloader,
          toolbar);
    }
    // getResourceName turns the failed ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
