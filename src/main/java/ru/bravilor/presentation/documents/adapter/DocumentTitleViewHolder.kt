/*
 * Shows the list's header row: bind copies the title item's title and address into the row's two
 * text views.
 */
package ru.bravilor.presentation.documents.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.bravilor.databinding.LiDocumentTitleBinding
import ru.bravilor.presentation.documents.model.DocumentListItems

class DocumentTitleViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Resolved lazily by the delegate library from this holder's view, so it is first touched in
     * bind.
     */
    private val binding: LiDocumentTitleBinding by viewBinding(LiDocumentTitleBinding::class.java)

    fun bind(item: DocumentListItems.DocumentTitleItem) {
        with(binding) {
            title.text = item.title
            address.text = item.address
        }
    }
}
