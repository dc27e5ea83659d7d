/*
 * Sets the drawable and shows the view, or for a null id clears the image and sets GONE.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

internal fun ImageView.setResourceAndVisibility(@DrawableRes resourceId: Int?) {
    if (resourceId != null) {
        setImageResource(resourceId)
        visibility = View.VISIBLE
    } else {
        setImageBitmap(null)
        visibility = View.GONE
    }
}
