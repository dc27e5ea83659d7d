/*
 * Binds the fr_payment_history layout, whose root is a ConstraintLayout, to typed fields: a
 * CoordinatorLayout, a LinearLayout, a RecyclerView, a shimmer container, several TextViews, two
 * ImageButtons and a Toolbar. A caller follows the same path as the other holders: inflate builds
 * the tree, bind finds each ID under the root, and the private constructor stores the results.
 * bind throws NullPointerException naming the first ID it cannot find. The root is exposed twice,
 * through getRoot and as dlMain. No field here wraps an included layout; each one is a plain view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public final class FrPaymentHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind also stores as dlMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * Not looked up by ID: bind casts the root to ConstraintLayout and uses it here, so this field
   * never triggers the missing-ID error.
   */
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

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling it.
   */
  private FrPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates without a parent, so the root is detached and has no layout params from a container.
   */
  @NonNull
  public static FrPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching happens only through the addView call below. A null
    // parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.fr_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required children in a fixed order and returns on full success. rootView must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FrPaymentHistoryBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, which names the missing view in the error message.
    int id;
    // Any null lookup breaks out of this block, which skips the return and falls through to the
    // throw.
    missingId: {
      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root itself fills dlMain, so no lookup is done and there is nothing to check.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.innerContent;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.leftToPay;
      TextView leftToPay = ViewBindings.findChildViewById(rootView, id);
      if (leftToPay == null) {
        break missingId;
      }

      id = R.id.payedTotal;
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

      // Reached only when all fifteen looked-up views are non-null; the arguments follow the
      // constructor's order.
      return new FrPaymentHistoryBinding((ConstraintLayout) rootView, clContent, dlMain,
          innerContent, leftToPay, payedTotal, payments, preload, textView11, textView5, textView6,
          textView7, textView9, toolBarBack, toolBarInfo, toolBarTitle, toolbar);
    }
    // Example: if toolBarInfo is missing, id was last set to R.id.toolBarInfo, so the exception
    // names that ID's full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
