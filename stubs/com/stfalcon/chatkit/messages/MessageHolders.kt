// Stand-in for Stfalcon ChatKit's message view holders (com.stfalcon.chatkit.messages); it is NOT ChatKit.
// MessageHolders keeps the holder class and layout for incoming and outgoing text messages and makes holders
// from them; the holders find the views in the app's item layouts by their ids' names (message_text, message_time,
// message_user_avatar, bubble, as its item bindings name them) and bind a message's text and time.
package com.stfalcon.chatkit.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.utils.DateFormatter

class MessageHolders {
    private var incoming: Pair<Class<out BaseMessageViewHolder<*>>, Int>? = null
    private var outcoming: Pair<Class<out BaseMessageViewHolder<*>>, Int>? = null

    fun setIncomingTextConfig(holder: Class<out BaseMessageViewHolder<*>>, layout: Int) = apply { incoming = holder to layout }

    fun setOutcomingTextConfig(holder: Class<out BaseMessageViewHolder<*>>, layout: Int) = apply { outcoming = holder to layout }

    internal fun create(parent: ViewGroup, outgoing: Boolean, imageLoader: ImageLoader?): BaseMessageViewHolder<*> {
        // Both configs start null, so a message type whose setter never ran throws here; ChatKit's
        // MessageHolders starts with its own default text holders and layouts.
        val (holder, layout) = (if (outgoing) outcoming else incoming) ?: error("no holder set for this message type")
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return holder.getConstructor(View::class.java, Any::class.java).newInstance(view, null).also { it.imageLoader = imageLoader }
    }

    abstract class BaseMessageViewHolder<MESSAGE : IMessage>(itemView: View, @JvmField protected val payload: Any?) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField
        var imageLoader: ImageLoader? = null
        private var selected = false

        /**
         * Always false here, as nothing sets selected; ChatKit's adapter marks holders selected in
         * selection mode.
         */
        fun isSelected() = selected

        abstract fun onBind(message: MESSAGE)

        protected fun <V : View> find(name: String): V? =
            itemView.resources.getIdentifier(name, "id", itemView.context.packageName).takeIf { it != 0 }?.let { itemView.findViewById(it) }
    }

    open class IncomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View, payload: Any?) : BaseMessageViewHolder<MESSAGE>(itemView, payload) {
        @JvmField protected var bubble: ViewGroup? = find("bubble")
        @JvmField protected var text: TextView? = find("message_text")
        @JvmField protected var time: TextView? = find("message_time")
        @JvmField protected var userAvatar: ImageView? = find("message_user_avatar")

        override fun onBind(message: MESSAGE) {
            bubble?.isSelected = isSelected()
            text?.text = message.getText()
            time?.text = DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME)
            userAvatar?.let { avatar ->
                val url = message.getUser().getAvatar()
                avatar.visibility = if (imageLoader != null && !url.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (avatar.visibility == View.VISIBLE) imageLoader?.loadImage(avatar, url, null)
            }
        }
    }

    open class OutcomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View, payload: Any?) : BaseMessageViewHolder<MESSAGE>(itemView, payload) {
        @JvmField protected var bubble: ViewGroup? = find("bubble")
        @JvmField protected var text: TextView? = find("message_text")
        @JvmField protected var time: TextView? = find("message_time")

        override fun onBind(message: MESSAGE) {
            bubble?.isSelected = isSelected()
            text?.text = message.getText()
            time?.text = DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME)
        }
    }
}
