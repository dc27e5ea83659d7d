/*
 * Binds the fr_document_text layout, whose FrameLayout root is also exposed as dlMain. The binding
 * also exposes a header, a scrolling TextView for html text, a pdf pager, a sign button, a
 * toolbar, and two nested bindings for the error and loading views. Either inflate overload ends
 * in bind. bind looks the views up in a fixed order and builds the instance only when all of them
 * are found. Otherwise it throws an NPE naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrDocumentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child container found by R.id.content, unlike dlMain, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final TextView header;

  /**
   * Found by its own id, separately from htmlTextScroll; bind requires both views and does not
   * check that one contains the other.
   */
  @NonNull
  public final TextView htmlText;

  @NonNull
  public final NestedScrollView htmlTextScroll;

  @NonNull
  public final AgreementPreloaderBinding loading;

  @NonNull
  public final VerticalPdfViewPager pdfViewPager;

  @NonNull
  public final Button sign;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrDocumentTextBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content,
      @NonNull FrameLayout dlMain, @NonNull EmptyListBinding errorLayout, @NonNull TextView header,
      @NonNull TextView htmlText, @NonNull NestedScrollView htmlTextScroll,
      @NonNull AgreementPreloaderBinding loading, @NonNull VerticalPdfViewPager pdfViewPager,
      @NonNull Button sign, @NonNull SimpleToolbar toolbar) {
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
  public static FrDocumentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDocumentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; the root is attached below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fr_document_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDocumentTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // content is looked up before the root is cast, so a missing content view is reported even
      // when the root type is also wrong.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Casting the root is the only step here that cannot break out; a non-FrameLayout root
      // throws ClassCastException instead of the missing-view NPE.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wraps the found errorLayout view in a nested binding that has it as its root; it is built
      // only after the null check passes.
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
      // The loading view gets its own nested binding in the same way; errorLayout and loading are
      // the only views this bind wraps rather than stores directly.
      AgreementPreloaderBinding binding_loading = AgreementPreloaderBinding.bind(loading);

      id = R.id.pdfViewPager;
      // Example: if pdfViewPager is missing, the loop leaves with id at R.id.pdfViewPager; sign
      // and toolbar are never searched, and the message names pdfViewPager.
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

      // Reached only after all nine lookups pass; dlMain and the first argument are the same root
      // view.
      return new FrDocumentTextBinding((FrameLayout) rootView, content, dlMain, binding_errorLayout,
          header, htmlText, htmlTextScroll, binding_loading, pdfViewPager, sign, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
