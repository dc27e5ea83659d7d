/*
 * View binding for a feedback photo item: inflate creates the layout and looks up the stars image,
 * title text and close button by id, and the holder keeps them with the ConstraintLayout root.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FeedbackViewHolder implements ViewBinding {
   public final AppCompatImageView closeButton;
   public final ConstraintLayout root;
   public final AppCompatImageView starsView;
   public final TextView titleView;

   public FeedbackViewHolder(ConstraintLayout root, AppCompatImageView starsView, TextView titleView, AppCompatImageView closeButton) {
      this.root = root;
      this.starsView = starsView;
      this.titleView = titleView;
      this.closeButton = closeButton;
   }

   /**
    * Same object as getRoot, typed as ConstraintLayout.
    */
   public final ConstraintLayout getLayout() {
      return this.root;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static FeedbackViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflated view is cast to ConstraintLayout, so the layout's root must be one; the types
      // of the findViewById results come from the constructor's parameters.
      View view = inflater.inflate(ru.bravilor.R.layout.layout_feedback_photo_item, parent, attachToParent);
      return new FeedbackViewHolder((ConstraintLayout) view, view.findViewById(ru.bravilor.R.id.starsView),
            view.findViewById(ru.bravilor.R.id.titleView), view.findViewById(ru.bravilor.R.id.closeButton));
   }
}
