/*
 * Holds typed references to the views of the payment schedule layout, rooted at a
 * ConstraintLayout. The layout has a toolbar with back, info and title views, two total text
 * views, a RecyclerView of payments, a shimmer placeholder and five text views known only by
 * numbered ids. inflate creates the layout and passes its root to bind, and bind also accepts a
 * root inflated elsewhere. bind checks each id in turn and either builds an instance with every
 * field set or throws, naming the first id it could not find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrPaymentScheduleBinding implements ViewBinding {
  /**
   * Same object as dlMain; bind casts the root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final LinearLayout innerContent;

  @NonNull
  public final TextView leftToPay;

  @NonNull
  public final TextView payedTotal;

  @NonNull
  public final RecyclerView payments;

  @NonNull
  public final ShimmerFrameLayout preload;

  /**
   * Only the ids textView5, 6, 7, 9 and 11 are bound, and bind requires all five.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final ImageButton toolBarInfo;

  @NonNull
  public final TextView toolBarTitle;

  /**
   * This is the AppCompat Toolbar type, unlike the SimpleToolbar used by the payment info and
   * referral contract bindings, so its methods come from androidx.appcompat.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only by bind, after all 15 lookups have succeeded; it stores its arguments unchanged.
   */
  private FrPaymentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout dlMain,
      @NonNull LinearLayout innerContent, @NonNull TextView leftToPay,
      @NonNull TextView payedTotal, @NonNull RecyclerView payments,
      @NonNull ShimmerFrameLayout preload, @NonNull TextView textView11, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull ImageButton toolBarBack, @NonNull ImageButton toolBarInfo,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.innerContent = innerContent;
    this.leftToPay = leftToPay;
    this.payedTotal = payedTotal;
    this.payments = payments;
    this.preload = preload;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.toolBarBack = toolBarBack;
    this.toolBarInfo = toolBarInfo;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPaymentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_* attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPaymentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the new root, not the parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.fr_payment_schedule, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all 15 ids checked below, or this method
   * throws.
   */
  @NonNull
  public static FrPaymentScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after cl_content has already been
      // found.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.inner_content;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.left_to_pay;
      TextView leftToPay = ViewBindings.findChildViewById(rootView, id);
      if (leftToPay == null) {
        break missingId;
      }

      id = R.id.payed_total;
      TextView payedTotal = ViewBindings.findChildViewById(rootView, id);
      if (payedTotal == null) {
        break missingId;
      }

      id = R.id.payments;
      RecyclerView payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.preload;
      ShimmerFrameLayout preload = ViewBindings.findChildViewById(rootView, id);
      if (preload == null) {
        break missingId;
      }

      // The ids are checked in field order, textView11 before textView5. If both are missing, the
      // error names textView11.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolBarBack;
      ImageButton toolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.toolBarInfo;
      ImageButton toolBarInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolBarInfo == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot and dlMain return the same view.
      return new FrPaymentScheduleBinding((ConstraintLayout) rootView, clContent, dlMain,
          innerContent, leftToPay, payedTotal, payments, preload, textView11, textView5, textView6,
          textView7, textView9, toolBarBack, toolBarInfo, toolBarTitle, toolbar);
    }
    // Example: a layout lacking payed_total passes cl_content, inner_content and left_to_pay, then
    // breaks with id equal to R.id.payed_total, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
