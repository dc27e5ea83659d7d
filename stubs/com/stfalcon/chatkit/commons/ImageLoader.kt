// Stand-in for Stfalcon ChatKit's image loader hook (com.stfalcon.chatkit.commons); it is NOT ChatKit.
package com.stfalcon.chatkit.commons

import android.widget.ImageView

/** The app loads [url] into [imageView]; the message holders call it for avatars. */
fun interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String?, payload: Any?)
}
