// Stand-in for the 2GIS Mobile SDK map views (ru.dgis.sdk.map, called as ru.alneria.sdk.map); NOT that SDK.
// MapView draws a plain placeholder (a pale field, geometry outlines, a dot for each marker and a bigger one with
// its count for each cluster) and hands a tap to the app's TouchEventsObserver. Only the members that the app calls.
package ru.alneria.sdk.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import kotlin.math.hypot

/**
 * A placeholder map view that draws the managers and sources of one Map, scaled by screen density.
 * It turns a press and release close together into a tap for the observer, and ignores input while
 * the map is not interactive.
 */
interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {}
}

class MapView(context: Context, val options: MapOptions) : View(context), DefaultLifecycleObserver {
    private val map = Map(resources.displayMetrics.density)
    private var touchEventsObserver: TouchEventsObserver? = null
    private var down: ScreenPoint? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 14 * map.density }

    init {
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0))
    }

    /** The map is handed over when it is ready, after the call on the main thread, as the SDK does. */
    fun getMapAsync(callback: (Map) -> Unit) {
        post { callback(map) }
    }

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        map.camera.width = w
        map.camera.height = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!map.isInteractive) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> down = ScreenPoint(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                val start = down ?: return true
                // Only taps are recognised, so dragging never moves the camera in this stub,
                // unlike the SDK's map view, which pans and zooms on gestures.
                if (hypot(event.x - start.x, event.y - start.y) <= ViewConfiguration.get(context).scaledTouchSlop) {
                    performClick()
                    touchEventsObserver?.onTap(ScreenPoint(event.x, event.y))
                }
                down = null
            }
        }
        return true
    }

    override fun performClick() = super.performClick()

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.color = Color.rgb(0xCC, 0, 0)
        for (source in map.sources) for (obj in source.objects) {
            val path = Path()
            obj.geometry.points.map(map.camera::toScreen).forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
        for (obj in map.managers.flatMap { it.rendered() }) {
            val p = map.camera.toScreen(obj.position)
            val cluster = obj as? SimpleClusterObject
            paint.color = Color.rgb(0xCC, 0, 0)
            canvas.drawCircle(p.x, p.y, (if (cluster != null) 16 else 6) * map.density, paint)
            if (cluster != null) {
                paint.color = Color.WHITE
                canvas.drawText(cluster.objectCount.toString(), p.x, p.y + paint.textSize / 3, paint)
            }
        }
    }
}

/** Base of the controls laid over a map. */
abstract class MapControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    abstract fun attachToMap(map: Map)
    abstract fun detachFromMap(map: Map)
}
