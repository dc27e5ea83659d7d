/*
 * Binds the w_signature_view layout directly into a given parent. inflate adds the layout's views
 * to the parent, then bind searches the parent for the drawing view and the error text, so the
 * parent itself becomes the binding's root. There is no detached inflate variant, so a parent is
 * required.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.signature.DrawView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WSignatureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final TextView signatureErrorText;

  private WSignatureViewBinding(@NonNull View rootView, @NonNull DrawView drawView,
      @NonNull TextView signatureErrorText) {
    this.rootView = rootView;
    this.drawView = drawView;
    this.signatureErrorText = signatureErrorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into the parent, and bind would otherwise
    // receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, which is why bind is handed the
    // parent rather than the inflated view.
    inflater.inflate(R.layout.w_signature_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WSignatureViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.draw_view;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.signatureErrorText;
      TextView signatureErrorText = ViewBindings.findChildViewById(rootView, id);
      if (signatureErrorText == null) {
        break missingId;
      }

      return new WSignatureViewBinding(rootView, drawView, signatureErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
