/*
 * Typed view holder for the chat fragment layout: inflate builds the view tree and hands it to
 * bind, which looks up each required child by ID and keeps direct references to them. The lookup
 * stops at the first absent view and reports that view's resource name, and the root
 * ConstraintLayout doubles as dlMain.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout chatWrap;

  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final ShimmerFrameLayout inputWrap;

  @NonNull
  public final MessagesList messagesList;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout chatWrap,
      @NonNull ChipGroup chips, @NonNull CoordinatorLayout clContent,
      @NonNull ConstraintLayout dlMain, @NonNull MessageInput input,
      @NonNull ShimmerFrameLayout inputWrap, @NonNull MessagesList messagesList) {
    this.rootView = rootView;
    this.chatWrap = chatWrap;
    this.chips = chips;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.input = input;
    this.inputWrap = inputWrap;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block to the throw below, with id still holding
    // the ID that failed, so the error names the first absent view in lookup order.
    missingId: {
      id = 2131230985;
      RelativeLayout chatWrap = ViewBindings.findChildViewById(rootView, id);
      if (chatWrap == null) {
        break missingId;
      }

      id = 2131230992;
      ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = 2131230995;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // dlMain is the root itself, so it needs no lookup and cannot be missing; a root that is not
      // a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = 2131231460;
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131231462;
      ShimmerFrameLayout inputWrap = ViewBindings.findChildViewById(rootView, id);
      if (inputWrap == null) {
        break missingId;
      }

      id = 2131231553;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      return new FragmentChatBinding((ConstraintLayout) rootView, chatWrap, chips, clContent,
          dlMain, input, inputWrap, messagesList);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
