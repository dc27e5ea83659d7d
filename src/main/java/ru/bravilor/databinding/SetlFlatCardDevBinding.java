/*
 * Binds the setl_flat_card_dev layout: the root LinearLayout, also exposed as cardObjectDevInfo,
 * holds two text views, a button row and an image button. inflate creates the view unattached,
 * adds it to the parent only on request, then calls bind. bind finds the four children in a fixed
 * order and throws with the resource name of the first one missing.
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

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetlFlatCardDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardObjectDevInfo;

  @NonNull
  public final TextView devInfo;

  @NonNull
  public final LinearLayout devInfoButton;

  @NonNull
  public final TextView devInfoDate;

  @NonNull
  public final ImageButton mortgageImageButton;

  private SetlFlatCardDevBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardObjectDevInfo, @NonNull TextView devInfo,
      @NonNull LinearLayout devInfoButton, @NonNull TextView devInfoDate,
      @NonNull ImageButton mortgageImageButton) {
    this.rootView = rootView;
    this.cardObjectDevInfo = cardObjectDevInfo;
    this.devInfo = devInfo;
    this.devInfoButton = devInfoButton;
    this.devInfoDate = devInfoDate;
    this.mortgageImageButton = mortgageImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false a given parent still supplies layout params; attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.setl_flat_card_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardDevBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // The root serves as cardObjectDevInfo, so only the four children need lookups.
      LinearLayout cardObjectDevInfo = (LinearLayout) rootView;

      id = R.id.devInfo;
      TextView devInfo = ViewBindings.findChildViewById(rootView, id);
      if (devInfo == null) {
        break missingId;
      }

      id = R.id.devInfoButton;
      LinearLayout devInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (devInfoButton == null) {
        break missingId;
      }

      id = R.id.devInfoDate;
      TextView devInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (devInfoDate == null) {
        break missingId;
      }

      // Looked up last, so a missing image button is reported only when the other three exist.
      id = R.id.mortgageImageButton;
      ImageButton mortgageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mortgageImageButton == null) {
        break missingId;
      }

      return new SetlFlatCardDevBinding((LinearLayout) rootView, cardObjectDevInfo, devInfo,
          devInfoButton, devInfoDate, mortgageImageButton);
    }
    // Reached only through a break; id is the child not found, e.g. devInfoButton when devInfo
    // exists but devInfoButton does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
