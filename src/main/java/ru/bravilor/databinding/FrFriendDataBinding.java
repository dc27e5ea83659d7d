/*
 * Binds the fr_friend_data form layout, which holds name and phone inputs with their wrapping
 * input layouts, a continue button inside a shimmer wrapper, description and policy text, a scroll
 * container, a toolbar and an included error layout. inflate creates the view tree and hands its
 * root to bind. bind resolves eleven children by ID and builds the holder. The root itself is
 * exposed both through getRoot and as container.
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
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrFriendDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView description;

  /**
   * Holds the binding of the included error layout rather than its root view, so its children are
   * reached as errorLayout's own fields.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameWrap;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneWrap;

  @NonNull
  public final TextView policy;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private FrFriendDataBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout buttonContinueWrap, @NonNull FrameLayout container,
      @NonNull Button continueBtn, @NonNull TextView description,
      @NonNull EmptyListBinding errorLayout, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameWrap, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneWrap, @NonNull TextView policy,
      @NonNull NestedScrollView scrollContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinueWrap = buttonContinueWrap;
    this.container = container;
    this.continueBtn = continueBtn;
    this.description = description;
    this.errorLayout = errorLayout;
    this.name = name;
    this.nameWrap = nameWrap;
    this.phone = phone;
    this.phoneWrap = phoneWrap;
    this.policy = policy;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFriendDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFriendDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when a parent is given, which
    // is what bind needs; attaching follows separately.
    @NonNull View root = inflater.inflate(R.layout.fr_friend_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFriendDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below with a single
    // break. The lookups run in alphabetical order of field name, so when several views are
    // absent, the first in that order is the one reported.
    missingId: {
      id = R.id.button_continue_wrap;
      ShimmerFrameLayout buttonContinueWrap =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout rather than a searched child, so rootView and
      // container refer to the same object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.continue_btn;
      Button continueBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // The include is fetched as a plain View and wrapped by EmptyListBinding.bind just below,
      // before the search continues.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_wrap;
      TextInputLayout nameWrap = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameWrap == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_wrap;
      TextInputLayout phoneWrap = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneWrap == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new instance is
      // non-null.
      return new FrFriendDataBinding((FrameLayout) rootView, buttonContinueWrap, container,
          continueBtn, description, binding_errorLayout, name, nameWrap, phone, phoneWrap, policy,
          scrollContainer, toolbar);
    }
    // The message names the missing view; for a layout lacking phone_wrap, id equals
    // R.id.phone_wrap at the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
