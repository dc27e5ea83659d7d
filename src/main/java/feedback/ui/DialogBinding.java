/*
 * Holds the form's views: eight are passed in and three are looked up by id. getRoot returns the
 * outer LinearLayout.
 */
package feedback.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import feedback.res.ResourceIds;

/**
 * Binding for the base layout of a campaign form: header, the scrolled fields, privacy and buttons,
 * and the footer with the logo.
 */
public final class DialogBinding implements ViewBinding {
  /**
   * rootView is both the view that getRoot returns and the tree searched for the three looked-up
   * views.
   */
  public final LinearLayout rootView;

  public final LinearLayout wrapperLayout;

  public final AppCompatImageView copyrightImage;

  public final NestedScrollView scrollView;

  public final FrameLayout headerCloseButton;

  public final AppCompatImageView closeIcon;

  public final AppCompatTextView headerText;

  public final FrameLayout footerLayout;

  public final LinearLayout privacyContainer;

  public final LinearLayout buttonsContainer;

  public final AppCompatTextView progressTextView;

  public DialogBinding(
      LinearLayout rootView,
      LinearLayout wrapperLayout,
      AppCompatImageView copyrightImage,
      NestedScrollView scrollView,
      FrameLayout headerCloseButton,
      AppCompatImageView closeIcon,
      AppCompatTextView headerText,
      FrameLayout footerLayout) {
    this.rootView = rootView;
    this.wrapperLayout = wrapperLayout;
    this.copyrightImage = copyrightImage;
    this.scrollView = scrollView;
    this.headerCloseButton = headerCloseButton;
    this.closeIcon = closeIcon;
    this.headerText = headerText;
    this.footerLayout = footerLayout;
    // Uses plain findViewById, unlike FeedbackFormBinding.find. If rootView lacks these ids, the
    // three fields are left null instead of failing here. A view of another type fails with
    // ClassCastException at the assignment, and a null rootView throws NullPointerException.
    this.privacyContainer = rootView.findViewById(ResourceIds.feedbackFormPrivacy);
    this.buttonsContainer = rootView.findViewById(ResourceIds.feedbackFormButtons);
    this.progressTextView = rootView.findViewById(ResourceIds.feedbackFormProgress);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
