/*
 * Screen-capture and window-styling helpers written as extension functions.
 * captureBlurredScreenshot is the capture entry point: when the app declares Flutter embedding it
 * tries the Flutter renderer's bitmap. Otherwise, or if that fails, it calls
 * captureActivityBitmap, which uses PixelCopy from API 26 and the decor view's drawing cache below
 * it. Every path hands the bitmap to a callback instead of returning it. The other functions
 * convert dp to px, set light status and navigation bars, tint an EditText cursor and apply a
 * CountProvider's value as a text or image color.
 */
package feedback.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * @suppress
 */
internal inline fun Float.dpToPx(): Float {
  // Scales by the system display density without rounding, e.g. 8f at density 2.75 gives 22f.
  // Resources.getSystem does not reflect a per-context density override.
  return this * Resources.getSystem().displayMetrics.density
}

/**
 * @suppress
 */
internal fun Int.dpToPxInt(): Int {
  // Truncates toward zero after scaling, so 2 dp at density 2.625 gives 5 px rather than 5.25.
  // tintCursorDrawable uses this for the cursor width.
  return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * @suppress
 */
internal fun findFlutterView(
  viewGroup: View,
): View? {
  var flutterView: View? = null
  // Depth-first search that stops at the first view whose class name matches exactly; subclasses
  // do not match.
  if (viewGroup is ViewGroup) {
    val className = viewGroup.javaClass.name
    if (className == "io.flutter.embedding.android.FlutterView") {
      return viewGroup
    }
    // Children are searched in index order, and the loop breaks on the first non-null result, so
    // with several matches the earliest branch wins and no match returns null.
    for (i in 0 until viewGroup.childCount) {
      val child = viewGroup.getChildAt(i)
      flutterView = findFlutterView(child)
      if (flutterView != null) {
        break
      }
    }
  } else {
    val className = viewGroup.javaClass.name
    if (className == "io.flutter.embedding.android.FlutterView") {
      flutterView = viewGroup
    }
  }
  return flutterView
}

/**
 * @suppress
 */
@RequiresApi(Build.VERSION_CODES.O)
internal fun Activity.captureWindowWithPixelCopy(callback: ((Bitmap) -> Unit)) {
  // With no window nothing is captured and the callback is never called.
  window?.let { window ->
    val decorView = window.decorView
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    val top = rect.top

    // Height excludes the top of the visible frame, so on a 1920 px tall decor view with a 63 px
    // status bar the bitmap is 1857 px tall, matching the copy rect below, which starts below the
    // status bar.
    val bitmap = Bitmap.createBitmap(
      decorView.width, decorView.height - top,
      Bitmap.Config.ARGB_8888
    )

    val locationInWindow = IntArray(2)
    // The copy rect is built from the decor view's position in its window, so it covers the decor
    // view from the visible frame's top down to its bottom edge.
    decorView.getLocationInWindow(locationInWindow)

    try {
      // PixelCopy works asynchronously and reports through a handler on the main looper. The
      // callback runs only on SUCCESS, so any other result leaves the caller with no bitmap and no
      // call.
      PixelCopy.request(
        window,
        Rect(
          locationInWindow[0],
          locationInWindow[1] + top,
          locationInWindow[0] + decorView.width,
          locationInWindow[1] + decorView.height
        ),
        bitmap, { if (it == PixelCopy.SUCCESS) callback(bitmap) }, Handler(mainLooper)
      )
    } catch (e: IllegalArgumentException) {
      // PixelCopy may throw IllegalArgumentException, make sure to handle it
      e.printStackTrace()
    }
  }
}

/**
 * @suppress
 */
internal fun Activity.captureActivityBitmap(callback: ((Bitmap) -> Unit)) {
  // The branches differ in timing: the PixelCopy path calls back later on the main thread, while
  // the drawing-cache path calls back before this function returns.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    // From API 26 on, copy the window pixels with PixelCopy
    captureWindowWithPixelCopy { callback(it) }
  } else {
    // Below API 26, read the decor view's drawing cache
    val view = window.decorView
    view.isDrawingCacheEnabled = true
    view.buildDrawingCache()
    val bitmap = view.drawingCache
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    val statusBarHeight = rect.top
    // The crop size comes from the display size, not from the decor view, so the cropped rows run
    // from the visible frame's top to the display height.
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    val width = size.x
    val height = size.y
    // Crops off the status bar: with a 1080x1920 display and rect.top 63, the result is 1080x1857
    // starting at y 63.
    val bitmap0 = Bitmap.createBitmap(
      bitmap, 0, statusBarHeight, width,
      height - statusBarHeight
    )
    // The cropped bitmap is created before the cache is destroyed, since the cache bitmap is
    // released here.
    view.destroyDrawingCache()
    callback(bitmap0)
  }
}

/**
 * @suppress
 */
internal fun Window.setLightStatusBar(isEnable: Boolean) {
  // From API 30 the insets controller sets the appearance, and a null controller leaves the bar
  // unchanged.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val appearance =
      if (isEnable) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
    // Only the light-status-bar bit is masked, so other appearance bits stay as they are.
    insetsController?.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
  } else {
    val systemUiFlags = decorView.systemUiVisibility
    val color = if (isEnable) {
      systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      // Clearing removes only the light-status-bar bit and keeps the other flags.
      systemUiFlags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
    }
    decorView.systemUiVisibility = color
  }
}

/**
 * @suppress
 */
internal fun Window.setNavigationBarLight(isEnable: Boolean) {
  if (isEnable) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      // Above API 29 the light flag goes through the helper; below it the whole visibility value
      // is replaced, clearing other flags. Passing false changes nothing.
      ViewCompat.getWindowInsetsController(decorView)?.setAppearanceLightNavigationBars(isEnable)
    } else {
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
  }
}

/**
 * @suppress
 */
internal fun EditText.tintCursorDrawable(@ColorInt colorInt: Int) {
  // Any exception from either branch is swallowed by the outer catch and leaves the cursor as it
  // was. This includes a failed reflective lookup and a missing cursor resource.
  try {
    // From API 29 the public textCursorDrawable property replaces the cursor directly, so no
    // reflection is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Extract cursor width&height from TextView
      val textSize = textSize

      // The cursor is a solid 2 dp bar as tall as the text size in pixels, e.g. 42 px text gives a
      // 42 px tall bar.
      val cursorDrawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP,
        intArrayOf(colorInt, colorInt)
      ).apply { setSize(2.dpToPxInt(), textSize.toInt()) }

      // Set TextView cursor color
      textCursorDrawable = cursorDrawable
    } else {
      // Below API 29 the cursor is reached through private TextView and editor fields by
      // reflection, and a missing mEditor field yields null instead of failing.
      val editorField = try {
        TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }
      } catch (t: Throwable) {
        null
      }
      // Without the mEditor field, the TextView itself is read as the owner of the cursor fields.
      val editor = editorField?.get(this@tintCursorDrawable) ?: this@tintCursorDrawable
      // The drawable fields are looked up on the editor object's runtime class, because
      // getDeclaredField does not search superclasses.
      val editorClass = editorField?.let { editor::class.java } ?: TextView::class.java
      // The cursor resource id always lives on TextView, whichever object holds the drawable
      // fields.
      val field = TextView::class.java.getDeclaredField("mCursorDrawableRes").apply { isAccessible = true }
      // The field is read from this EditText as an int resource id and then resolved with this
      // view's context.
      val resourceId = field.getInt(this@tintCursorDrawable)
      val drawable = ContextCompat.getDrawable(context, resourceId)
      if (drawable != null) {
        (drawable as? VectorDrawableCompat)?.setTintList(ColorStateList.valueOf(colorInt))
        (drawable as? VectorDrawable)?.setTintList(ColorStateList.valueOf(colorInt))
        val tintedCursor = DrawableCompat.wrap(drawable)
          .apply {
            DrawableCompat.setTint(this, colorInt)
          }
        // From API 28 one cursor drawable field is set; below it the editor holds a two-slot
        // array, filled here with the same tinted drawable in both slots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          val drawableField = editorClass.getDeclaredField("mDrawableForCursor")
            .apply { this.isAccessible = true }
          drawableField.set(editor, tintedCursor)
        } else {
          val cursorDrawable = Array(2) { tintedCursor }

          val cursorField = editorClass.getDeclaredField("mCursorDrawable")
            .apply { this.isAccessible = true }
          cursorField.set(editor, cursorDrawable)
        }
      }
    }
  } catch (ignored: Exception) { }
}

/**
 * @suppress
 */
internal fun TextView.applyTextColor(colorType: CountProvider) {
  // The int from getCount is used as the text color for every state, through a single-color
  // ColorStateList.
  setTextColor(ColorStateList.valueOf(colorType.getCount()))
}

/**
 * @suppress
 */
internal fun AppCompatImageView.applyImageTint(colorType: CountProvider) {
  // Works like applyTextColor, but sets the image tint for all states.
  setImageTintList(ColorStateList.valueOf(colorType.getCount()))
}

/**
 * @suppress
 */
internal fun String.Companion.empty() {
  // Intentionally empty.
}

/**
 * @suppress
 */
internal fun Int.Companion.doNothing() {
  // Intentionally empty.
}

internal fun Int.Companion.zero(): Int = 0

/**
 * @suppress
 */
internal fun String.Companion.ignore() {
  // Intentionally empty.
}

/**
 * @suppress
 */
internal fun String.Companion.skip() {
  // Intentionally empty.
}

/**
 * The callback may run synchronously, later on the main thread, or not at all, depending on which
 * capture path is taken and whether it succeeds.
 */
fun Activity.captureBlurredScreenshot(callback: ((Bitmap) -> Unit)) {
  Log.i("UX_BLUR", "Activity: $this")

  // Only apps whose manifest metadata has the flutterEmbedding key try the Flutter path; every
  // other app goes straight to the window capture.
  if (packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      .metaData?.containsKey("flutterEmbedding") == true
  ) {
    // The whole view tree is logged before the search, and only on the Flutter path.
    window.decorView.rootView.apply {
      logViewTree(this)
    }
    window.decorView.rootView.let {
      findFlutterView(it)
    }?.apply {
      // Reads the renderer's bitmap through reflection; any failure falls back to the window
      // capture. A null bitmap calls nothing back.
      try {
        // findFlutterView matches the exact class name, so this view's runtime class is the one
        // that declares flutterEngine, which getDeclaredField could not find on a superclass.
        val flutterEngineField = this::class.java.getDeclaredField("flutterEngine")
        flutterEngineField.isAccessible = true
        val flutterEngine = flutterEngineField.get(this)
        // getRenderer and getBitmap are looked up on the runtime classes of the engine and
        // renderer. A NoSuchMethodException is caught below and leads to the window capture.
        val flutterRendererGetter = flutterEngine.javaClass.getDeclaredMethod("getRenderer")
        val flutterRenderer = flutterRendererGetter.invoke(flutterEngine)
        val bitmapGetter = flutterRenderer.javaClass.getDeclaredMethod("getBitmap")
        val flutterBitmap = bitmapGetter.invoke(flutterRenderer)
        flutterBitmap?.let {
          // A non-Bitmap result makes the cast throw ClassCastException, which the catch also
          // turns into the window capture.
          callback(it as Bitmap)
        }
      } catch (flutterEngineWasNotFound: Exception) {
        captureActivityBitmap { callback(it) }
      }
    } ?: run {
      captureActivityBitmap { callback(it) }
    }
  } else {
    captureActivityBitmap { callback(it) }
  }
}

/**
 * Logs every view class in the tree, depth first, under the UX_BLUR tag.
 */
private fun logViewTree(viewGroup: View) {
  // Pre-order traversal: each group is logged before its children.
  if (viewGroup is ViewGroup) {
    Log.i("UX_BLUR", "class name: ${viewGroup::class.java.name}")
    for (i in 0 until viewGroup.childCount) {
      logViewTree(viewGroup.getChildAt(i))
    }
  } else {
    Log.i("UX_BLUR", "class name: ${viewGroup::class.java.name}")
  }
}
