/*
 * Holds typed references to the views of the agreement_preloader layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout without attaching it, add the root to
 * the parent if asked, and pass the root to bind. bind looks up each child by id in a fixed order
 * and throws with the resource name of the first one it cannot find. The root view is stored
 * twice, as rootView and as rootContainer.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgreementPreloaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View placeholderButton;

  @NonNull
  public final TextView placeholderHeader;

  @NonNull
  public final View placeholderPdfViewPager;

  /**
   * Same object as the layout root, taken by casting the root in bind, so this field and getRoot()
   * return one view.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private AgreementPreloaderBinding(@NonNull FrameLayout rootView,
      @NonNull View placeholderButton, @NonNull TextView placeholderHeader,
      @NonNull View placeholderPdfViewPager, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.placeholderButton = placeholderButton;
    this.placeholderHeader = placeholderHeader;
    this.placeholderPdfViewPager = placeholderPdfViewPager;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, and bind gets
    // the right view; attaching is then done by hand.
    View root = inflater.inflate(R.layout.agreement_preloader, parent, false);
    // parent is nullable, but passing true with a null parent throws at addView; the one-argument
    // overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementPreloaderBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the return.
    missingId: {
      id = R.id.placeholder_button;
      View placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholder_header;
      TextView placeholderHeader = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHeader == null) {
        break missingId;
      }

      id = R.id.placeholder_pdf_view_pager;
      View placeholderPdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (placeholderPdfViewPager == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException
      // here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new AgreementPreloaderBinding((FrameLayout) rootView, placeholderButton,
          placeholderHeader, placeholderPdfViewPager, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
