/*
 * Gives typed access to the nine child views of one item_custom_incoming_text_message layout and
 * to its ConstraintLayout root. The row has a bubble, an avatar, an indicator image, a Compose
 * host and five text or layout slots. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind. A caller that already holds an inflated row,
 * such as a reused list item, can call bind directly. bind resolves every child before the private
 * constructor runs, so no public field is null once an instance exists. The binding holds no state
 * beyond these final references.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.CircleImageView;

public final class ItemCustomIncomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  /**
   * A ConstraintLayout found by ID below the root. It is a separate view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout commonMessage;

  /**
   * Unlike the text slots this is a ComposeView, so this slot shows whatever Compose content is
   * set on it. This class sets none.
   */
  @NonNull
  public final ComposeView messageTextCompose;

  @NonNull
  public final TextView messageTime;

  /**
   * messageUserAvatar and onlineIndicator share the CircleImageView type but are two distinct
   * views with different IDs.
   */
  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final CircleImageView onlineIndicator;

  @NonNull
  public final TextView techMessage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded. Each
   * argument is stored as is.
   */
  private ItemCustomIncomingTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubble, @NonNull ConstraintLayout commonMessage,
      @NonNull ComposeView messageTextCompose, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull TextView newMessage,
      @NonNull CircleImageView onlineIndicator, @NonNull TextView techMessage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.commonMessage = commonMessage;
    this.messageTextCompose = messageTextCompose;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.newMessage = newMessage;
    this.onlineIndicator = onlineIndicator;
    this.techMessage = techMessage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done separately below. This lets
    // the parent supply layout params while the caller decides on attaching. A null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_custom_incoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order, from bubble to user_name. If the layout lacked both
    // message_user_avatar and user_name, the avatar's ID would be reported, because that lookup
    // runs first.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.common_message;
      ConstraintLayout commonMessage = ViewBindings.findChildViewById(rootView, id);
      if (commonMessage == null) {
        break missingId;
      }

      id = R.id.message_text_compose;
      ComposeView messageTextCompose = ViewBindings.findChildViewById(rootView, id);
      if (messageTextCompose == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_user_avatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.new_message;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.online_indicator;
      CircleImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      id = R.id.tech_message;
      TextView techMessage = ViewBindings.findChildViewById(rootView, id);
      if (techMessage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCustomIncomingTextMessageBinding((ConstraintLayout) rootView, bubble,
          commonMessage, messageTextCompose, messageTime, messageUserAvatar, newMessage,
          onlineIndicator, techMessage, userName);
    }
    // Runs only after a break, when id still holds the ID that came back null. getResourceName
    // gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
