// Stand-in for StfalconImageViewer's image loader hook (com.stfalcon.imageviewer.loader); it is NOT that library.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** The app loads [image] into [imageView]. */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
