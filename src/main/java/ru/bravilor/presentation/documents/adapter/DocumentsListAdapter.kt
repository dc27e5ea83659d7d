/*
 * Displays the documents list, which mixes skeleton placeholders, a header and document rows.
 * getItemViewType maps each sealed item subtype to an int type. onCreateViewHolder inflates the
 * layout and holder for that int, and onBindViewHolder binds according to the item's subtype.
 * Updates pass through the base async adapter with the diff callback below, and taps reach the
 * listener given to the constructor through each document holder.
 */
package ru.bravilor.presentation.documents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.bravilor.R
import ru.bravilor.presentation.base.recycler.BaseAsyncAdapter
import ru.bravilor.presentation.documents.model.DocumentListItems

class DocumentsListAdapter(
    private val clickListener: OnDocumentClickListener
) : BaseAsyncAdapter<DocumentListItems, RecyclerView.ViewHolder>(diff) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {

        TYPE_SKELETON -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_document_skeleton, parent, false)
            DocumentSkeletonHolder(view)
        }

        TYPE_TITLE -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_document_title, parent, false)
            DocumentTitleViewHolder(view)
        }

        TYPE_FILE -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_document, parent, false)
            DocumentViewHolder(view, clickListener)
        }

        else -> throw Throwable()
    }

    /**
     * Dispatches on the item rather than the holder. The safe casts silently skip binding if a
     * holder of another type arrives, and skeleton rows need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {

            is DocumentListItems.DocumentSkeletonItem -> Unit

            is DocumentListItems.DocumentTitleItem ->
                (holder as? DocumentTitleViewHolder)?.bind(item)

            is DocumentListItems.DocumentItem ->
                (holder as? DocumentViewHolder)?.bind(item)
        }
    }

    /**
     * The when is an expression over a sealed class, so it must cover every subtype; adding a
     * subtype fails to compile here until it gets a type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DocumentListItems.DocumentItem -> TYPE_FILE
        is DocumentListItems.DocumentTitleItem -> TYPE_TITLE
        is DocumentListItems.DocumentSkeletonItem -> TYPE_SKELETON
    }

    companion object {

        /**
         * These values must stay distinct and match the branches of onCreateViewHolder, which
         * throws for any other value.
         */
        private const val TYPE_SKELETON = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_FILE = 2

        private val diff = object :
            DiffUtil.ItemCallback<DocumentListItems>() {

            // Any two items of the same subclass count as the same item, so two DocumentItems with
            // different urls are diffed as one changed row rather than a removal plus an
            // insertion.
            override fun areItemsTheSame(
                oldItem: DocumentListItems,
                newItem: DocumentListItems
            ): Boolean = oldItem.javaClass == newItem.javaClass

            // Relies on data class equality for title and document rows; the skeleton object
            // equals only itself.
            override fun areContentsTheSame(
                oldItem: DocumentListItems,
                newItem: DocumentListItems
            ): Boolean = oldItem == newItem
        }
    }

    interface OnDocumentClickListener {
        fun onDocumentClick(item: DocumentListItems.DocumentItem)
    }
}
