// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer); it is NOT that library, which no registry here
// serves. show() opens a full-screen dialog that pages through the images it was given, each loaded by the app's
// ImageLoader, and reports page changes and the dismissal. Only the members that the app calls.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val images = builder.images.toMutableList()
    private val pager = ViewPager(builder.context)
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        pager.setBackgroundColor(builder.backgroundColor)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun getItemPosition(item: Any) = POSITION_NONE
            // Each page is a plain ImageView, so there is no pinch zoom or swipe to dismiss, which
            // the library's viewer has.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also {
                builder.imageLoader.loadImage(it, images[position])
                container.addView(it)
            }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                builder.imageChangeListener?.onImageChange(position)
            }
        })
        dialog.setContentView(pager)
        if (!builder.hiddenStatusBar) dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
    }

    fun show() {
        pager.currentItem = builder.startPosition
        dialog.show()
    }

    fun updateImages(images: List<T>) {
        this.images.clear()
        this.images.addAll(images)
        pager.adapter?.notifyDataSetChanged()
    }

    class Builder<T>(internal val context: Context, internal val images: List<T>, internal val imageLoader: ImageLoader<T>) {
        internal var backgroundColor = 0xFF000000.toInt()
        internal var startPosition = 0
        internal var hiddenStatusBar = true
        internal var imageChangeListener: OnImageChangeListener? = null
        internal var dismissListener: OnDismissListener? = null

        fun withBackgroundColorResource(color: Int) = apply { backgroundColor = ContextCompat.getColor(context, color) }
        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withHiddenStatusBar(hidden: Boolean) = apply { hiddenStatusBar = hidden }
        fun withImageChangeListener(listener: OnImageChangeListener) = apply { imageChangeListener = listener }
        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }
        fun build() = StfalconImageViewer(this)
        fun show() = build().also { it.show() }
    }
}
