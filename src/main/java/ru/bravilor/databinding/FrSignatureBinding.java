/*
 * Wraps the fr_signature layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves each required child in a fixed order and stops at the first one it cannot find.
 * The instance only holds the references bind found, and since the fields are final they never
 * change afterwards.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;
import ru.bravilor.presentation.widgets.signature.SignatureView;

public final class FrSignatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnSign;

  @NonNull
  public final ShimmerFrameLayout btnSignWarp;

  /**
   * The same object as the root: bind fills it by casting rootView rather than by an id lookup, so
   * dlMain and getRoot() return one view.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SignatureView sign;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrSignatureBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton btnSign, @NonNull ShimmerFrameLayout btnSignWarp,
      @NonNull FrameLayout dlMain, @NonNull TextView hint, @NonNull SignatureView sign,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.btnSignWarp = btnSignWarp;
    this.dlMain = dlMain;
    this.hint = hint;
    this.sign = sign;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so layout
    // attributes on the root of fr_signature are dropped until the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater create matching
    // LayoutParams. It also makes inflate return the layout's own root rather than parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fr_signature, parent, false);
    // When attachToParent is true, parent must be non-null; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding that view's id, which
    // skips the constructor and reaches the error path. Example: if btnSign is found but
    // btnSignWarp is not, the break leaves id = R.id.btnSignWarp.
    missingId: {
      id = R.id.btnSign;
      ExtendedFloatingActionButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btnSignWarp;
      ShimmerFrameLayout btnSignWarp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignWarp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.sign;
      SignatureView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrSignatureBinding((FrameLayout) rootView, btnSign, btnSignWarp, dlMain, hint,
          sign, toolbar);
    }
    // getResourceName turns the id into a name of the form package:id/entry, so the case above
    // ends in id/btnSignWarp. Only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
