/*
 * Holds a flat's id, title, price, nullable booking flag and mortgage payment strings as one
 * Parcelable value.
 */
package ru.bravilor.presentation.flat.mortgage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmParams(
    val flatId: String,
    val flatTitle: String,
    val flatPrice: Int,
    val eBooking: Boolean?,
    val firstPay: String,
    val monthlyPay: String,
    val mortgageType: String
) : Parcelable
