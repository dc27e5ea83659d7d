/*
 * Wraps a placeholder row view that is never bound to data.
 */
package ru.bravilor.presentation.documents.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DocumentSkeletonHolder(
    private val view: View
) : RecyclerView.ViewHolder(view)
