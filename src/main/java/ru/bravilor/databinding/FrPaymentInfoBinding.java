/*
 * Wraps the payment info layout, rooted at a FrameLayout, and keeps direct references to its
 * views: a toolbar plus three numbered rows, each with a title, a description block, text, a tap
 * area, an expand button and a divider. Both inflate methods end in bind, which can also be handed
 * a view inflated elsewhere. bind looks up every view by id and calls the private constructor only
 * after all of them are found. On the first missing view it throws instead of returning a partly
 * filled binding, so every public field of an existing instance is non-null.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrPaymentInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root object into dlMain, so rootView and dlMain
   * always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final ImageButton expandButton1;

  @NonNull
  public final ImageButton expandButton2;

  @NonNull
  public final ImageButton expandButton3;

  /**
   * Rows 1 and 3 each have one text view, while row 2 has four (row2Text1 to row2Text4), so code
   * that treats the three rows alike must allow for that difference.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final LinearLayout row1Description;

  @NonNull
  public final TextView row1Text1;

  @NonNull
  public final TextView row1Title;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final LinearLayout row2Description;

  @NonNull
  public final TextView row2Text1;

  @NonNull
  public final TextView row2Text2;

  @NonNull
  public final TextView row2Text3;

  @NonNull
  public final TextView row2Text4;

  @NonNull
  public final TextView row2Title;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final LinearLayout row3Description;

  @NonNull
  public final TextView row3Text1;

  @NonNull
  public final TextView row3Title;

  @NonNull
  public final FrameLayout tapRow1;

  @NonNull
  public final FrameLayout tapRow2;

  @NonNull
  public final FrameLayout tapRow3;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores its
   * arguments.
   */
  private FrPaymentInfoBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull FrameLayout dlMain,
      @NonNull ImageButton expandButton1, @NonNull ImageButton expandButton2,
      @NonNull ImageButton expandButton3, @NonNull ConstraintLayout row1,
      @NonNull LinearLayout row1Description, @NonNull TextView row1Text1,
      @NonNull TextView row1Title, @NonNull ConstraintLayout row2,
      @NonNull LinearLayout row2Description, @NonNull TextView row2Text1,
      @NonNull TextView row2Text2, @NonNull TextView row2Text3, @NonNull TextView row2Text4,
      @NonNull TextView row2Title, @NonNull ConstraintLayout row3,
      @NonNull LinearLayout row3Description, @NonNull TextView row3Text1,
      @NonNull TextView row3Title, @NonNull FrameLayout tapRow1, @NonNull FrameLayout tapRow2,
      @NonNull FrameLayout tapRow3, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dlMain = dlMain;
    this.expandButton1 = expandButton1;
    this.expandButton2 = expandButton2;
    this.expandButton3 = expandButton3;
    this.row1 = row1;
    this.row1Description = row1Description;
    this.row1Text1 = row1Text1;
    this.row1Title = row1Title;
    this.row2 = row2;
    this.row2Description = row2Description;
    this.row2Text1 = row2Text1;
    this.row2Text2 = row2Text2;
    this.row2Text3 = row2Text3;
    this.row2Text4 = row2Text4;
    this.row2Title = row2Title;
    this.row3 = row3;
    this.row3Description = row3Description;
    this.row3Text1 = row3Text1;
    this.row3Title = row3Title;
    this.tapRow1 = tapRow1;
    this.tapRow2 = tapRow2;
    this.tapRow3 = tapRow3;
    this.toolbar = toolbar;
  }

  /**
   * Typed as FrameLayout rather than View, so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater ignores the root's layout_* attributes and the new
    // view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the new root, which bind needs. Passing the parent still gives the root layout
    // params suited to that parent.
    View root = inflater.inflate(R.layout.fr_payment_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the casts below throw ClassCastException. It must also
   * contain every id checked below.
   */
  @NonNull
  public static FrPaymentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break id names exactly the view
      // that was missing. Lookups stop at the first failure, and later ids are not checked.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The cast sits between lookups and cannot break out of the block. A root of another type
      // throws ClassCastException only after the three dividers have been found.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.expand_button_1;
      ImageButton expandButton1 = ViewBindings.findChildViewById(rootView, id);
      if (expandButton1 == null) {
        break missingId;
      }

      id = R.id.expand_button_2;
      ImageButton expandButton2 = ViewBindings.findChildViewById(rootView, id);
      if (expandButton2 == null) {
        break missingId;
      }

      id = R.id.expand_button_3;
      ImageButton expandButton3 = ViewBindings.findChildViewById(rootView, id);
      if (expandButton3 == null) {
        break missingId;
      }

      id = R.id.row_1;
      ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_1_description;
      LinearLayout row1Description = ViewBindings.findChildViewById(rootView, id);
      if (row1Description == null) {
        break missingId;
      }

      id = R.id.row_1_text_1;
      TextView row1Text1 = ViewBindings.findChildViewById(rootView, id);
      if (row1Text1 == null) {
        break missingId;
      }

      id = R.id.row_1_title;
      TextView row1Title = ViewBindings.findChildViewById(rootView, id);
      if (row1Title == null) {
        break missingId;
      }

      id = R.id.row_2;
      ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_2_description;
      LinearLayout row2Description = ViewBindings.findChildViewById(rootView, id);
      if (row2Description == null) {
        break missingId;
      }

      id = R.id.row_2_text_1;
      TextView row2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (row2Text1 == null) {
        break missingId;
      }

      id = R.id.row_2_text_2;
      TextView row2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (row2Text2 == null) {
        break missingId;
      }

      id = R.id.row_2_text_3;
      TextView row2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (row2Text3 == null) {
        break missingId;
      }

      id = R.id.row_2_text_4;
      TextView row2Text4 = ViewBindings.findChildViewById(rootView, id);
      if (row2Text4 == null) {
        break missingId;
      }

      id = R.id.row_2_title;
      TextView row2Title = ViewBindings.findChildViewById(rootView, id);
      if (row2Title == null) {
        break missingId;
      }

      id = R.id.row_3;
      ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_3_description;
      LinearLayout row3Description = ViewBindings.findChildViewById(rootView, id);
      if (row3Description == null) {
        break missingId;
      }

      id = R.id.row_3_text_1;
      TextView row3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (row3Text1 == null) {
        break missingId;
      }

      id = R.id.row_3_title;
      TextView row3Title = ViewBindings.findChildViewById(rootView, id);
      if (row3Title == null) {
        break missingId;
      }

      id = R.id.tap_row_1;
      FrameLayout tapRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tapRow1 == null) {
        break missingId;
      }

      id = R.id.tap_row_2;
      FrameLayout tapRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tapRow2 == null) {
        break missingId;
      }

      id = R.id.tap_row_3;
      FrameLayout tapRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tapRow3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The root is cast a second time for the
      // private field, which is why it equals dlMain.
      return new FrPaymentInfoBinding((FrameLayout) rootView, divider1, divider2, divider3, dlMain,
          expandButton1, expandButton2, expandButton3, row1, row1Description, row1Text1, row1Title,
          row2, row2Description, row2Text1, row2Text2, row2Text3, row2Text4, row2Title, row3,
          row3Description, row3Text1, row3Title, tapRow1, tapRow2, tapRow3, toolbar);
    }
    // Example: if row_2_text_3 is absent, every lookup up to row_2_text_2 succeeds and id still
    // holds R.id.row_2_text_3. The message then ends with that id's full resource name (package,
    // type and entry).
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that does not match this class fail as soon as it is bound, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
