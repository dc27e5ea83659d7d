/*
 * Holds typed references to the views of the fragment_settings_notification_update layout, whose
 * root is a LinearLayout. inflate builds the layout and hands it to bind. bind looks up each of
 * nine child views by id and returns a binding only when all are found, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsNotificationUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aboutApp;

  @NonNull
  public final LinearLayout avatarWrap;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final SwitchMaterial notifyEmail;

  @NonNull
  public final SwitchMaterial notifyLkmsg;

  @NonNull
  public final SwitchMaterial notifySms;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ConstraintLayout userForm;

  @NonNull
  public final TextView userName;

  /**
   * Private so that instances are created only through bind, after every view has been found.
   */
  private FragmentSettingsNotificationUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button aboutApp, @NonNull LinearLayout avatarWrap, @NonNull LinearLayout form,
      @NonNull SwitchMaterial notifyEmail, @NonNull SwitchMaterial notifyLkmsg,
      @NonNull SwitchMaterial notifySms, @NonNull CircleImageView userAvatar,
      @NonNull ConstraintLayout userForm, @NonNull TextView userName) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.avatarWrap = avatarWrap;
    this.form = form;
    this.notifyEmail = notifyEmail;
    this.notifyLkmsg = notifyLkmsg;
    this.notifySms = notifySms;
    this.userAvatar = userAvatar;
    this.userForm = userForm;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards when asked, so the view is built the
    // same way in both cases.
    View root = inflater.inflate(R.layout.fragment_settings_notification_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on failure id holds the one that was missing
    // and the labeled block is left early.
    missingId: {
      id = R.id.aboutApp;
      Button aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.avatarWrap;
      LinearLayout avatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrap == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.notifyEmail;
      SwitchMaterial notifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (notifyEmail == null) {
        break missingId;
      }

      id = R.id.notifyLkmsg;
      SwitchMaterial notifyLkmsg = ViewBindings.findChildViewById(rootView, id);
      if (notifyLkmsg == null) {
        break missingId;
      }

      id = R.id.notifySms;
      SwitchMaterial notifySms = ViewBindings.findChildViewById(rootView, id);
      if (notifySms == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userForm;
      ConstraintLayout userForm = ViewBindings.findChildViewById(rootView, id);
      if (userForm == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to LinearLayout, so a
      // different root type fails here with a ClassCastException.
      return new FragmentSettingsNotificationUpdateBinding((LinearLayout) rootView, aboutApp,
          avatarWrap, form, notifyEmail, notifyLkmsg, notifySms, userAvatar, userForm, userName);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
