/*
 * Defines the three row kinds as a sealed, parcelable hierarchy, so the adapter can switch on them
 * exhaustively and rows can be written to a Parcel.
 */
package ru.bravilor.presentation.documents.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class DocumentListItems : Parcelable {

    /**
     * A single object, because placeholders carry no data.
     */
    @Parcelize
    object DocumentSkeletonItem : DocumentListItems(), Parcelable

    @Parcelize
    data class DocumentTitleItem(
        val title: String,
        val address: String
    ) : DocumentListItems(), Parcelable

    @Parcelize
    data class DocumentItem(
        val title: String,
        val subtitle: String,
        val url: String
    ) : DocumentListItems(), Parcelable
}
