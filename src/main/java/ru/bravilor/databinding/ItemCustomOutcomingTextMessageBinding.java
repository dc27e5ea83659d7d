/*
 * Gives typed access to the seven child views of one item_custom_outcoming_text_message layout and
 * to its ConstraintLayout root. These are a bubble, two status icons, text and time labels, and
 * two circular images. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks each child by ID in a fixed order, then hands them all to the private constructor. An
 * instance therefore never holds a null view, and its fields never change after construction.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.CircleImageView;

public final class ItemCustomOutcomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  /**
   * There are two separate status ImageViews. Nothing in this class sets their visibility or
   * images.
   */
  @NonNull
  public final ImageView messageStatus;

  @NonNull
  public final ImageView messageStatusRead;

  /**
   * A plain TextView, unlike the incoming row's ComposeView.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final CircleImageView onlineIndicator;

  /**
   * Private, so the only way to build an instance is through bind, which validates every argument
   * first.
   */
  private ItemCustomOutcomingTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubble, @NonNull ImageView messageStatus,
      @NonNull ImageView messageStatusRead, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull CircleImageView messageUserAvatar,
      @NonNull CircleImageView onlineIndicator) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageStatus = messageStatus;
    this.messageStatusRead = messageStatusRead;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflater creates no layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and addView
    // below attaches the root when asked. A null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.item_custom_outcoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the ID of the view that was not
    // found. For example, if message_status_read is missing, bubble and message_status were still
    // found first.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.message_status;
      ImageView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.message_status_read;
      ImageView messageStatusRead = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusRead == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.online_indicator;
      CircleImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the layout's root
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemCustomOutcomingTextMessageBinding((ConstraintLayout) rootView, bubble,
          messageStatus, messageStatusRead, messageText, messageTime, messageUserAvatar,
          onlineIndicator);
    }
    // Converts the numeric ID left in id into its resource name, such as a name ending in
    // id/message_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
