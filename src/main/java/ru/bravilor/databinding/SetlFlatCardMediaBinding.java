/*
 * Binds the setl_flat_card_media layout: a LinearLayout root holding two NonScrollListView lists
 * and a LinearLayout that wraps the payment list. inflate creates the view tree, and bind looks up
 * the three children by id, failing with the name of the first missing one. The root itself is
 * exposed a second time as buttonsWrap.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetlFlatCardMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns it without any lookup.
   */
  @NonNull
  public final LinearLayout buttonsWrap;

  @NonNull
  public final NonScrollListView setlButtonList;

  @NonNull
  public final NonScrollListView setlPaymentButtonList;

  @NonNull
  public final LinearLayout setlPaymentButtonListWrap;

  private SetlFlatCardMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsWrap, @NonNull NonScrollListView setlButtonList,
      @NonNull NonScrollListView setlPaymentButtonList,
      @NonNull LinearLayout setlPaymentButtonListWrap) {
    this.rootView = rootView;
    this.buttonsWrap = buttonsWrap;
    this.setlButtonList = setlButtonList;
    this.setlPaymentButtonList = setlPaymentButtonList;
    this.setlPaymentButtonListWrap = setlPaymentButtonListWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added to it
    // explicitly after inflation.
    View root = inflater.inflate(R.layout.setl_flat_card_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before id is first set, and it can never reach the missing-id exception.
      // id is still definitely assigned at the throw, because every break below comes after an
      // assignment.
      LinearLayout buttonsWrap = (LinearLayout) rootView;

      id = R.id.setl_button_list;
      NonScrollListView setlButtonList =
          (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (setlButtonList == null) {
        break missingId;
      }

      id = R.id.setl_payment_button_list;
      NonScrollListView setlPaymentButtonList =
          (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (setlPaymentButtonList == null) {
        break missingId;
      }

      id = R.id.setl_payment_button_list_wrap;
      LinearLayout setlPaymentButtonListWrap =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (setlPaymentButtonListWrap == null) {
        break missingId;
      }

      return new SetlFlatCardMediaBinding((LinearLayout) rootView, buttonsWrap, setlButtonList,
          setlPaymentButtonList, setlPaymentButtonListWrap);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. For example, it
    // holds R.id.setl_payment_button_list if only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
