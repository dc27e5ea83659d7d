/*
 * Carries the title, body and two button labels for a reservation dialog.
 */
package ru.bravilor.presentation.parking.model

data class ReserveDialogData(
    val title: String,
    val description: String,
    val positiveButtonText: String,
    val negativeButtonText: String
)
