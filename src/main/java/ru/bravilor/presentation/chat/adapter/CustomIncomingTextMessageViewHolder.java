/*
 * Binds a ChatMessage to an incoming-message row of the chatkit list, showing one of three
 * layouts: a technical notice, a new-message notice, or a normal message with a name and an online
 * dot. The constructor looks up the row's own views once. onBind does not call super.onBind; it
 * sets the time, avatar and bubble selection itself, renders the text in a ComposeView, then
 * switches visibility between the three layouts.
 */
package ru.bravilor.presentation.chat.adapter;

import com.stfalcon.chatkit.utils.DateFormatter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.chat.ChatMessage;
import ru.bravilor.presentation.utils.ComposeJavaCompatibleKt;

public class CustomIncomingTextMessageViewHolder
    extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

  private TextView userName;
  private TextView techMessage;
  private TextView newMessage;

  private ConstraintLayout commonMessage;
  private View onlineIndicator;

  public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
    super(itemView, payload);
    // Keeps RecyclerView from returning this holder to its pool for reuse.
    setIsRecyclable(false);

    onlineIndicator =  itemView.findViewById(R.id.online_indicator);
    userName = itemView.findViewById(R.id.user_name);
    techMessage = itemView.findViewById(R.id.tech_message);
    newMessage = itemView.findViewById(R.id.new_message);
    commonMessage = itemView.findViewById(R.id.common_message);

  }

  @Override
  public void onBind(ChatMessage chatMessage) {
    // time, userAvatar, bubble and imageLoader come from the chatkit base holder and are
    // null-checked here because they may be absent.
    if (time != null){
      time.setText(DateFormatter.format(chatMessage.getCreatedAt(), DateFormatter.Template.TIME));
    }

    if (userAvatar != null) {
      boolean avatarExists = imageLoader != null && chatMessage.getUser().getAvatar() != null && !chatMessage.getUser().getAvatar().isEmpty();
      // INVISIBLE rather than GONE keeps the avatar's space in the layout even when no image is
      // loaded.
      userAvatar.setVisibility(avatarExists ? View.VISIBLE : View.INVISIBLE);
      if (avatarExists) {
        imageLoader.loadImage(userAvatar, chatMessage.getUser().getAvatar(), null);
      }
    }

    if (bubble != null) {
      bubble.setSelected(isSelected());
    }

    // Looked up on every bind rather than cached in the constructor. When the view is missing,
    // this method sets no message text at all.
    ComposeView composeView = itemView.findViewById(R.id.message_text_compose);
    if (composeView != null){
      ComposeJavaCompatibleKt.setContent(composeView, chatMessage.getText());
    }

    // Read for every message but used only in the normal-message branch.
    final boolean isUserOnline = chatMessage.getUser().isOnline();

    // Проверка на техническое сообщение

    if (chatMessage.isTech()) {
      // isTech is tested before isNewMessageTech, so a message with both flags is shown as a
      // technical notice.
      techMessage.setText(chatMessage.getText());
      techMessage.setVisibility(View.VISIBLE);
      commonMessage.setVisibility(View.GONE);
      newMessage.setVisibility(View.GONE);
    } else if (chatMessage.isNewMessageTech()) {
      newMessage.setText(chatMessage.getText());
      newMessage.setVisibility(View.VISIBLE);
      commonMessage.setVisibility(View.GONE);
      techMessage.setVisibility(View.GONE);
    } else {
      techMessage.setVisibility(View.GONE);
      newMessage.setVisibility(View.GONE);
      commonMessage.setVisibility(View.VISIBLE);

      // The online dot is updated only in this branch; the two notice branches leave it as it was
      // last set.
      if (isUserOnline) {
        this.onlineIndicator.setVisibility(View.VISIBLE);
      } else {
        this.onlineIndicator.setVisibility(View.GONE);
      }

      // показ имени, если оно есть

      if (TextUtils.isEmpty(chatMessage.getUser().getName()) || chatMessage.getUser().getName() == null ||
          chatMessage.getUser().getName().equals("null")) {
        // A name that is null, empty or the literal text "null" hides the label; for example, the
        // name "null" ends here with the label GONE.
        userName.setVisibility(View.GONE);
      } else {
        userName.setText(chatMessage.getUser().getName());
        userName.setVisibility(View.VISIBLE);
      }

    }
  }
}
