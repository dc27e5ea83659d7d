// Stand-in for Stfalcon ChatKit's message list adapter (com.stfalcon.chatkit.messages); it is NOT ChatKit.
// It holds the messages newest first (MessagesList shows them bottom up), tells the sender's own messages from
// the others' by the user id, binds each through MessageHolders and hands a tap on a message to the app.
package com.stfalcon.chatkit.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage

class MessagesListAdapter<MESSAGE : IMessage>(
    private val senderId: String,
    private val holders: MessageHolders,
    private val imageLoader: ImageLoader?,
) : RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<*>>() {
    /** The messages, newest first. */
    val items = mutableListOf<MESSAGE>()
    private var loadMoreListener: OnLoadMoreListener? = null
    private var viewClickListener: OnMessageViewClickListener<MESSAGE>? = null
    private var recyclerView: RecyclerView? = null

    interface OnLoadMoreListener {
        fun onLoadMore(page: Int, totalItemsCount: Int)
    }

    interface SelectionListener {
        fun onSelectionChanged(count: Int)
    }

    fun interface OnMessageViewClickListener<MESSAGE : IMessage> {
        fun onMessageViewClick(view: View, message: MESSAGE)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].getUser().getId() == senderId) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holders.create(parent, viewType == 1, imageLoader)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MessageHolders.BaseMessageViewHolder<*>, position: Int) {
        val message = items[position]
        holder.itemView.setOnClickListener { view -> viewClickListener?.onMessageViewClick(view, message) }
        (holder as MessageHolders.BaseMessageViewHolder<MESSAGE>).onBind(message)
        // Runs on every bind of the oldest message, always with page 0; ChatKit calls it from a
        // scroll listener instead.
        if (position == items.size - 1) loadMoreListener?.onLoadMore(0, items.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun addToStart(message: MESSAGE, scroll: Boolean) {
        // No date header is inserted here; ChatKit adds one before a message from a new day.
        items.add(0, message)
        notifyItemInserted(0)
        if (scroll) recyclerView?.scrollToPosition(0)
    }

    fun update(message: MESSAGE) = update(message.getId(), message)

    /** Puts [newMessage] where the message with [oldId] is; false when there is none. */
    fun update(oldId: String, newMessage: MESSAGE): Boolean {
        val index = items.indexOfFirst { it.getId() == oldId }
        if (index < 0) return false
        items[index] = newMessage
        notifyItemChanged(index)
        return true
    }

    fun delete(message: MESSAGE) = deleteById(message.getId())

    fun deleteById(id: String) {
        val index = items.indexOfFirst { it.getId() == id }
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /** Selection is never enabled in the stand-in, so there is nothing to clear. */
    fun disableSelectionMode() = notifyDataSetChanged()

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setOnMessageViewClickListener(listener: OnMessageViewClickListener<MESSAGE>?) {
        viewClickListener = listener
    }
}
