/*
 * Adapter base that keeps its items in an AsyncListDiffer. Each submitted list is diffed in the
 * background, and the differ then sends the resulting change notifications to this adapter.
 */
package ru.bravilor.presentation.base.recycler

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAsyncAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val differ = AsyncListDiffer(this, diffCallback)

    open fun setItems(items: List<T>) {
        differ.submitList(items)
    }

    open fun setItems(items: List<T>, block: () -> Unit) {
        differ.submitList(items, block)
    }

    /**
     * A position outside the current list throws IndexOutOfBoundsException.
     */
    open fun getItem(position: Int): T = getItems()[position]

    override fun getItemCount(): Int = differ.currentList.size

    open fun getItems(): List<T> = differ.currentList
}
