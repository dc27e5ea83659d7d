/*
 * Connects ChatFragment's view fields to views found inside a given root View, using ButterKnife's
 * Utils lookups, and later clears them again. The constructor fills every field at once. unbind
 * must come after it and can run at most once per instance, because it empties the stored target.
 * The list, input, preloader, content and chips must exist in the layout, while the seven
 * empty-list views may be absent.
 */
package ru.bravilor.presentation.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import ru.bravilor.R;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. unbind sets it to null, which also marks this
   * binder as already unbound.
   */
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, such as "field 'messagesList'",
    // when the id is missing or the view has another type. Binding therefore stops at the first
    // required view that is absent.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", MessageInput.class);
    target.chatPreloader = Utils.findRequiredViewAsType(source, R.id.chat_preloader, "field 'chatPreloader'", ShimmerFrameLayout.class);
    target.innerContent = Utils.findRequiredViewAsType(source, R.id.inner_content, "field 'innerContent'", RelativeLayout.class);
    target.chips = Utils.findRequiredViewAsType(source, R.id.chips, "field 'chips'", ChipGroup.class);
    // From here the empty-list views go through Utils.findOptionalViewAsType rather than Utils.findRequiredViewAsType, a different helper
    // from the one used for the list, input, preloader, content and chips above.
    target.emptyListWrap = Utils.findOptionalViewAsType(source, R.id.empty_list_wrap, "field 'emptyListWrap'", CoordinatorLayout.class);
    // Like emptyListWrap above, each optional lookup leaves its field null when the id is absent,
    // so any of these seven fields may be null after binding.
    target.emptyList = Utils.findOptionalViewAsType(source, R.id.empty_list, "field 'emptyList'", ConstraintLayout.class);
    target.emptyListTitle = Utils.findOptionalViewAsType(source, R.id.empty_list_title, "field 'emptyListTitle'", TextView.class);
    target.emptyListSubtitle = Utils.findOptionalViewAsType(source, R.id.empty_list_subtitle, "field 'emptyListSubtitle'", TextView.class);
    target.emptyListImage = Utils.findOptionalViewAsType(source, R.id.empty_list_image, "field 'emptyListImage'", ImageView.class);
    target.emptyListReset = Utils.findOptionalViewAsType(source, R.id.empty_list_reset, "field 'emptyListReset'", Button.class);
    target.emptyListCancel = Utils.findOptionalViewAsType(source, R.id.empty_list_cancel, "field 'emptyListCancel'", Button.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second call finds target already null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases the fragment from this binder and arms the check above
    // for any later call.
    this.target = null;

    // All twelve fields are nulled, including optional ones that were never found, so the fragment
    // keeps no references to these views afterward.
    target.messagesList = null;
    target.input = null;
    target.chatPreloader = null;
    target.innerContent = null;
    target.chips = null;
    target.emptyListWrap = null;
    target.emptyList = null;
    target.emptyListTitle = null;
    target.emptyListSubtitle = null;
    target.emptyListImage = null;
    target.emptyListReset = null;
    target.emptyListCancel = null;
  }
}
