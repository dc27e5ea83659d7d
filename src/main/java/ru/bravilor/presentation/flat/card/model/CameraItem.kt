/*
 * Names a camera with its URL; @Parcelize makes it Parcelable so it can be passed in Android
 * bundles.
 */
package ru.bravilor.presentation.flat.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraItem(
    val name: String,
    val url: String
) : Parcelable
