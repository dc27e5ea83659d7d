/*
 * Holds typed, non-null references to the views of the fr_my_passport_data layout, so a screen can
 * use them without doing its own lookups. A caller either inflates the layout, and the inflate
 * methods then pass the new root to bind, or hands an already inflated root to bind directly. bind
 * checks each required ID in a fixed order. It builds the holder through the private constructor
 * only if every ID is found, and otherwise fails on the first ID that is missing. Two fields wrap
 * included layouts in their own holders, and the root view is stored twice under two names.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrMyPassportDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for container, so the
   * two always refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final Button changeDataBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputLayout dateWrap;

  @NonNull
  public final TextView description;

  /**
   * Wraps the view found under R.id.errorLayout through EmptyListBinding.bind, so the views that
   * holder requires must exist inside it as well.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameWrap;

  @NonNull
  public final TextInputEditText place;

  @NonNull
  public final TextInputLayout placeWrap;

  /**
   * Wraps the included view found under R.id.preloader in the same way, through
   * ProgressbarWrapBinding.bind.
   */
  @NonNull
  public final ProgressbarWrapBinding preloader;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextInputEditText serial;

  @NonNull
  public final TextInputLayout serialWrap;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so an instance can only come from bind; every argument has passed a null check there,
   * which is what keeps the NonNull markings on the fields true.
   */
  private FrMyPassportDataBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull Button changeDataBtn, @NonNull FrameLayout container,
      @NonNull ConstraintLayout content, @NonNull Button continueBtn,
      @NonNull TextInputEditText date, @NonNull TextInputLayout dateWrap,
      @NonNull TextView description, @NonNull EmptyListBinding errorLayout,
      @NonNull ConstraintLayout innerConstraint, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameWrap, @NonNull TextInputEditText place,
      @NonNull TextInputLayout placeWrap, @NonNull ProgressbarWrapBinding preloader,
      @NonNull NestedScrollView scrollContainer, @NonNull TextInputEditText serial,
      @NonNull TextInputLayout serialWrap, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.changeDataBtn = changeDataBtn;
    this.container = container;
    this.content = content;
    this.continueBtn = continueBtn;
    this.date = date;
    this.dateWrap = dateWrap;
    this.description = description;
    this.errorLayout = errorLayout;
    this.innerConstraint = innerConstraint;
    this.name = name;
    this.nameWrap = nameWrap;
    this.place = place;
    this.placeWrap = placeWrap;
    this.preloader = preloader;
    this.scrollContainer = scrollContainer;
    this.serial = serial;
    this.serialWrap = serialWrap;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FrMyPassportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyPassportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; giving it parent still lets
    // it build layout params suited to that parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fr_my_passport_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by ID under rootView and returns a filled holder, or throws
   * NullPointerException naming the first ID not found. rootView must be a FrameLayout, otherwise
   * the casts throw ClassCastException.
   */
  @NonNull
  public static FrMyPassportDataBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being checked, so after a break it still names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the remaining lookups and the
    // return; only a pass with no failures reaches the constructor call.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.change_data_btn;
      Button changeDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDataBtn == null) {
        break missingId;
      }

      // No lookup is done here: container is the root itself, so it can never be missing.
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

      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateWrap;
      TextInputLayout dateWrap = ViewBindings.findChildViewById(rootView, id);
      if (dateWrap == null) {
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
      // The included layout is bound right after its null check, so a view missing inside it fails
      // there, before any later lookup runs.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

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

      id = R.id.place;
      TextInputEditText place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.placeWrap;
      TextInputLayout placeWrap = ViewBindings.findChildViewById(rootView, id);
      if (placeWrap == null) {
        break missingId;
      }

      id = R.id.preloader;
      View preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }
      // A failure inside ProgressbarWrapBinding.bind comes from that class, not from the missingId
      // path below.
      ProgressbarWrapBinding binding_preloader = ProgressbarWrapBinding.bind(preloader);

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.serial;
      TextInputEditText serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.serialWrap;
      TextInputLayout serialWrap = ViewBindings.findChildViewById(rootView, id);
      if (serialWrap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrMyPassportDataBinding((FrameLayout) rootView, background, changeDataBtn,
          container, content, continueBtn, date, dateWrap, description, binding_errorLayout,
          innerConstraint, name, nameWrap, place, placeWrap, binding_preloader, scrollContainer,
          serial, serialWrap, toolbar);
    }
    // Example: if date is absent, id was last set to R.id.date, so getResourceName gives a
    // package-qualified name ending in id/date, and the message is the prefix followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
