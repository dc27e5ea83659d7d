// Stand-in for StfalconImageViewer's listeners (com.stfalcon.imageviewer.listeners); it is NOT that library.
package com.stfalcon.imageviewer.listeners

fun interface OnDismissListener {
    fun onDismiss()
}

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
