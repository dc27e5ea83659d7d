/*
 * Shows one document row and reports taps on it. bind stores the item and fills the title and date
 * views. The click listener, set once at construction, forwards whichever item was bound last to
 * the adapter's listener.
 */
package ru.bravilor.presentation.documents.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.bravilor.databinding.LiDocumentBinding
import ru.bravilor.presentation.documents.model.DocumentListItems

class DocumentViewHolder(
    private val view: View,
    private val clickListener: DocumentsListAdapter.OnDocumentClickListener
) : RecyclerView.ViewHolder(view) {

    private val binding: LiDocumentBinding by viewBinding(LiDocumentBinding::class.java)

    /**
     * Null until the first bind, so a tap before that is ignored. It is reassigned on every bind
     * because a recycled holder shows a different item each time.
     */
    private var currentItem: DocumentListItems.DocumentItem? = null

    fun bind(item: DocumentListItems.DocumentItem) {
        this.currentItem = item

        with(binding) {
            title.text = item.title
            date.text = item.subtitle
        }
    }

    init {
        view.setOnClickListener {
            currentItem?.let {
                clickListener.onDocumentClick(it)
            }
        }
    }
}
