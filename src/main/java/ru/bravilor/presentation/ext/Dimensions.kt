package ru.bravilor.presentation.ext

import android.content.res.Resources

/**
 * Density-independent pixels to whole screen pixels, by the system display density.
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
