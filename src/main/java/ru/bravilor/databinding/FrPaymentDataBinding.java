/*
 * Gives the payment data screen typed access to the views of fr_payment_data: three text inputs
 * with their TextInputLayout wrappers, a continue button, a shimmer container, texts, a toolbar, a
 * scroll container and an included error view. inflate builds the view tree and passes its root to
 * bind. bind resolves each ID in turn and throws at the first one missing; if all are found, it
 * passes every view to the private constructor. The root appears twice, once as rootView behind
 * getRoot and once as container.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrPaymentDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same FrameLayout that bind also stores as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextInputEditText bik;

  @NonNull
  public final TextInputLayout bikWrap;

  /**
   * Looked up under its own ID, separately from continueBtn, so both IDs must be present for bind
   * to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextInputEditText credentials;

  @NonNull
  public final TextInputLayout credentialsWrap;

  @NonNull
  public final TextView description;

  /**
   * A nested holder built by EmptyListBinding.bind on the view with ID errorLayout, rather than
   * the raw view.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameWrap;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Reachable only from bind, which null-checks each view first; the argument order must match the
   * call at the end of bind.
   */
  private FrPaymentDataBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull TextInputEditText bik, @NonNull TextInputLayout bikWrap,
      @NonNull ShimmerFrameLayout buttonContinueWrap, @NonNull FrameLayout container,
      @NonNull ConstraintLayout content, @NonNull Button continueBtn,
      @NonNull TextInputEditText credentials, @NonNull TextInputLayout credentialsWrap,
      @NonNull TextView description, @NonNull EmptyListBinding errorLayout, @NonNull TextView header,
      @NonNull ConstraintLayout innerConstraint, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameWrap, @NonNull NestedScrollView scrollContainer,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.bik = bik;
    this.bikWrap = bikWrap;
    this.buttonContinueWrap = buttonContinueWrap;
    this.container = container;
    this.content = content;
    this.continueBtn = continueBtn;
    this.credentials = credentials;
    this.credentialsWrap = credentialsWrap;
    this.description = description;
    this.errorLayout = errorLayout;
    this.header = header;
    this.innerConstraint = innerConstraint;
    this.name = name;
    this.nameWrap = nameWrap;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach; the root's own layout params are not adjusted to any
   * container.
   */
  @NonNull
  public static FrPaymentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPaymentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout params; attaching is done
    // below instead, so the inflater is always given false.
    View root = inflater.inflate(R.layout.fr_payment_data, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first lookup that returns null ends the search and leads to the
   * NullPointerException below. rootView has to be a FrameLayout for the casts to succeed.
   */
  @NonNull
  public static FrPaymentDataBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that failed.
    int id;
    // Breaking out of this block is the only way to reach the throw; a complete pass returns from
    // inside it.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bik;
      TextInputEditText bik = ViewBindings.findChildViewById(rootView, id);
      if (bik == null) {
        break missingId;
      }

      id = R.id.bikWrap;
      TextInputLayout bikWrap = ViewBindings.findChildViewById(rootView, id);
      if (bikWrap == null) {
        break missingId;
      }

      id = R.id.button_continue_wrap;
      ShimmerFrameLayout buttonContinueWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      // The root itself is used as container; there is nothing to look up and nothing to check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.credentials;
      TextInputEditText credentials = ViewBindings.findChildViewById(rootView, id);
      if (credentials == null) {
        break missingId;
      }

      id = R.id.credentialsWrap;
      TextInputLayout credentialsWrap = ViewBindings.findChildViewById(rootView, id);
      if (credentialsWrap == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // If a view required by the included layout is missing, EmptyListBinding.bind fails here,
      // and the lookups for header and the others never run.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.innerConstraint;
      ConstraintLayout innerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameWrap;
      TextInputLayout nameWrap = ViewBindings.findChildViewById(rootView, id);
      if (nameWrap == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned non-null views.
      return new FrPaymentDataBinding((FrameLayout) rootView, background, bik, bikWrap,
          buttonContinueWrap, container, content, continueBtn, credentials, credentialsWrap,
          description, binding_errorLayout, header, innerConstraint, name, nameWrap,
          scrollContainer, toolbar);
    }
    // For example, if bikWrap is missing, id equals R.id.bikWrap, and the message ends with that
    // ID's full resource name, including its package and the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
