/*
 * Loads an image from a Uri or URL into the view through a shared Picasso instance, resized to fit
 * and center-cropped.
 */
package ru.bravilor.presentation.ext

import android.net.Uri
import android.widget.ImageView
import ru.bravilor.presentation.utils.PicassoCache

fun ImageView.loadImg(uri: Uri?){
    // A null source leaves the view unchanged.
    uri ?: return
    PicassoCache.getPicassoInstance(context)
        .load(uri)
        .fit()
        .centerCrop()
        .into(this)
}

fun ImageView.loadImg(url: String?){
    url ?: return
    PicassoCache.getPicassoInstance(context)
        .load(url)
        .fit()
        .centerCrop()
        .into(this)
}
