/*
 * Binds an outgoing ChatMessage through the chatkit base holder, then maps its status string onto
 * two icon views: messageStatus for the failed and in-progress states, and messageStatusRead for
 * read.
 */
package ru.bravilor.presentation.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.stfalcon.chatkit.messages.MessageHolders;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.chat.ChatMessage;

public class CustomOutcomingTextMessageViewHolder
    extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {
  private ImageView messageStatus;
  private ImageView messageStatusRead;

  public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
    super(itemView, payload);

    messageStatus = itemView.findViewById(R.id.message_status);
    messageStatusRead = itemView.findViewById(R.id.message_status_read);
  }

  @Override
  public void onBind(ChatMessage message) {
    // The base bind runs first; only the status icons are handled in this method.
    super.onBind(message);

    final String status = message.getStatus();

    // A missing status hides both icons and ends the bind early.
    if (status == null) {
      messageStatus.setVisibility(View.GONE);
      messageStatusRead.setVisibility(View.GONE);
      return;
    }

    // Matching is exact and case-sensitive. A status other than the five listed matches no case
    // and leaves both views as an earlier bind left them.
    switch (status) {
      case "failed":
        messageStatus.setImageResource(R.drawable.ic_chat_delivery_failed);
        messageStatus.setVisibility(View.VISIBLE);
        messageStatusRead.setVisibility(View.GONE);
        break;
      case "received":
      case "sent":
        messageStatus.setVisibility(View.GONE);
        messageStatusRead.setVisibility(View.GONE);
        break;
      case "in_progress":
        messageStatusRead.setVisibility(View.GONE);
        messageStatus.setImageResource(R.drawable.ic_chat_delivery_progress);
        messageStatus.setVisibility(View.VISIBLE);
        break;
      case "read":
        messageStatus.setVisibility(View.GONE);
        messageStatusRead.setVisibility(View.VISIBLE);
        break;
    }
  }
}
