/*
 * Binds the referral contract text layout, rooted at a FrameLayout, holding a header, a TextView
 * inside a NestedScrollView, a VerticalPdfViewPager, a sign button and a toolbar. Two children,
 * error_layout and loading, are included sub-layouts. For those, bind wraps each found view in its
 * own binding (EmptyListBinding and AgreementPreloaderBinding) instead of storing the raw view.
 * bind stops at the first missing id and throws; otherwise it returns a binding with every field
 * set.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ru.bravilor.R;
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrReferralContractTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout dlMain;

  /**
   * A nested binding, not a View: it is built by EmptyListBinding.bind from the view whose id is
   * error_layout, and its own fields reach the included layout's views.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView htmlText;

  @NonNull
  public final NestedScrollView htmlTextScroll;

  /**
   * A nested binding built from the view with id loading, so preloader views are reached through
   * this object's fields.
   */
  @NonNull
  public final AgreementPreloaderBinding loading;

  @NonNull
  public final VerticalPdfViewPager pdfViewPager;

  @NonNull
  public final Button sign;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private; only bind calls it, with both nested bindings already built.
   */
  private FrReferralContractTextBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout dlMain,
      @NonNull EmptyListBinding errorLayout, @NonNull TextView header, @NonNull TextView htmlText,
      @NonNull NestedScrollView htmlTextScroll, @NonNull AgreementPreloaderBinding loading,
      @NonNull VerticalPdfViewPager pdfViewPager, @NonNull Button sign,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.dlMain = dlMain;
    this.errorLayout = errorLayout;
    this.header = header;
    this.htmlText = htmlText;
    this.htmlTextScroll = htmlTextScroll;
    this.loading = loading;
    this.pdfViewPager = pdfViewPager;
    this.sign = sign;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReferralContractTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReferralContractTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fr_referral_contract_text, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrReferralContractTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Casts the root into dlMain; a non-FrameLayout root throws ClassCastException after content
      // has been found.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included layout is bound right after its view is found and before the remaining
      // lookups. A failure inside that call therefore stops bind before header is checked.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.html_text;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.html_text_scroll;
      NestedScrollView htmlTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (htmlTextScroll == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same pattern as error_layout: the raw View found by id is replaced by an
      // AgreementPreloaderBinding built from it.
      AgreementPreloaderBinding binding_loading = AgreementPreloaderBinding.bind(loading);

      id = R.id.pdfViewPager;
      VerticalPdfViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.sign;
      Button sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the nested bindings, not the raw views, are
      // passed on.
      return new FrReferralContractTextBinding((FrameLayout) rootView, content, dlMain,
          binding_errorLayout, header, htmlText, htmlTextScroll, binding_loading, pdfViewPager,
          sign, toolbar);
    }
    // id still holds the lookup that failed. For example, a missing html_text_scroll leaves id
    // equal to R.id.html_text_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
