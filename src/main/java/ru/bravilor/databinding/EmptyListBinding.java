/*
 * Binds empty_list, a CoordinatorLayout root with a ConstraintLayout, an image, a title, a
 * subtitle, an extra subtitle and cancel and reset extended floating action buttons among its
 * descendants. bind looks up those seven children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. Only after all are found does it cast the
 * root and hand everything to the private constructor. The root appears twice, privately as
 * rootView and publicly as emptyListWrap.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by the id empty_list, so it is a child view, unlike emptyListWrap.
   */
  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final ExtendedFloatingActionButton emptyListCancel;

  @NonNull
  public final TextView emptyListExtraSubtitle;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final ExtendedFloatingActionButton emptyListReset;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListTitle;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout emptyListWrap;

  private EmptyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout emptyList,
      @NonNull ExtendedFloatingActionButton emptyListCancel,
      @NonNull TextView emptyListExtraSubtitle, @NonNull ImageView emptyListImage,
      @NonNull ExtendedFloatingActionButton emptyListReset, @NonNull TextView emptyListSubtitle,
      @NonNull TextView emptyListTitle, @NonNull CoordinatorLayout emptyListWrap) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyListCancel = emptyListCancel;
    this.emptyListExtraSubtitle = emptyListExtraSubtitle;
    this.emptyListImage = emptyListImage;
    this.emptyListReset = emptyListReset;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.emptyListWrap = emptyListWrap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only controls the addView below, so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.empty_list;
      // Field names differ from ids: the underscore id empty_list maps to emptyList, and the other
      // ids follow the same pattern.
      ConstraintLayout emptyList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_list_cancel;
      // Both buttons must be ExtendedFloatingActionButton instances, or the casts throw
      // ClassCastException.
      ExtendedFloatingActionButton emptyListCancel =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (emptyListCancel == null) {
        break missingId;
      }

      id = R.id.empty_list_extra_subtitle;
      TextView emptyListExtraSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListExtraSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_list_image;
      // Requires an ImageView under this id; a view of another type fails the cast.
      ImageView emptyListImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.empty_list_reset;
      ExtendedFloatingActionButton emptyListReset =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (emptyListReset == null) {
        break missingId;
      }

      id = R.id.empty_list_subtitle;
      TextView emptyListSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_list_title;
      TextView emptyListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // type would be.
      CoordinatorLayout emptyListWrap = (CoordinatorLayout) rootView;

      return new EmptyListBinding((CoordinatorLayout) rootView, emptyList, emptyListCancel,
          emptyListExtraSubtitle, emptyListImage, emptyListReset, emptyListSubtitle,
          emptyListTitle, emptyListWrap);
    }
    // If only empty_list_subtitle is missing, every earlier lookup succeeds and id holds
    // R.id.empty_list_subtitle at the break, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
