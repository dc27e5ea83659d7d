// Stand-in for the 2GIS Mobile SDK map objects (ru.dgis.sdk.map, called as ru.alneria.sdk.map); NOT that SDK.
// Markers, their clustering manager and geometry sources keep what the app puts on the map. Clusters are worked
// out from the camera: below maxZoom, markers closer on screen than minDistance are merged into one
// SimpleClusterObject, which the app's SimpleClusterRenderer dresses. Only the members that the app calls.
package ru.alneria.sdk.map

import android.graphics.Bitmap
import ru.alneria.sdk.Context
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.Geometry
import kotlin.math.hypot

/**
 * Keeps the markers, clusters and geometry sources that the app places on the map, and works out
 * clusters from the camera each time rendered is read. The Map holds the list of managers and
 * sources, and MapView draws them. Images only hold the given bitmap or resource id and are never
 * decoded.
 */
data class Anchor(val x: Float = 0.5f, val y: Float = 0.5f)

class Image internal constructor(val bitmap: Bitmap?, val resourceId: Int)

fun imageFromBitmap(context: Context, bitmap: Bitmap) = Image(bitmap, 0)

fun imageFromResource(context: Context, resourceId: Int) = Image(null, resourceId)

abstract class SimpleMapObject : MapObject() {
    abstract val position: GeoPoint
}

class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image? = null,
    val anchor: Anchor = Anchor(),
    val userData: Any? = null,
    val animatedAppearance: Boolean = false,
)

class Marker(options: MarkerOptions) : SimpleMapObject() {
    override val position = GeoPoint(options.position.latitude, options.position.longitude)
    var icon: Image? = options.icon
    var anchor: Anchor = options.anchor

    init {
        userData = options.userData
    }
}

class SimpleClusterObject internal constructor(val objects: List<Marker>) : SimpleMapObject() {
    override val position = GeoPoint(objects.sumOf { it.position.latitude.value } / objects.size,
        objects.sumOf { it.position.longitude.value } / objects.size)
    val objectCount: Int get() = objects.size
    var options: SimpleClusterOptions? = null
        internal set
}

class SimpleClusterOptions(
    val icon: Image? = null,
    val iconWidth: LogicalPixel = LogicalPixel(0f),
    val text: String? = null,
    val animatedAppearance: Boolean = false,
)

interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions?
}

class MapObjectManager private constructor(
    private val map: Map,
    private val minDistance: LogicalPixel,
    private val maxZoom: Zoom,
    private val renderer: SimpleClusterRenderer,
) : AutoCloseable {
    val objects = mutableListOf<Marker>()

    fun addObjects(objects: List<Marker>) {
        this.objects.addAll(objects)
    }

    fun removeAll() = objects.clear()

    /** What the map shows now: single markers, and clusters below maxZoom. */
    internal fun rendered(): List<SimpleMapObject> {
        if (map.camera.position.zoom.value >= maxZoom.value) return objects.toList()
        val left = objects.toMutableList()
        val shown = mutableListOf<SimpleMapObject>()
        while (left.isNotEmpty()) {
            val first = left.removeAt(0)
            val at = map.camera.toScreen(first.position)
            val near = left.filter {
                val p = map.camera.toScreen(it.position)
                hypot(p.x - at.x, p.y - at.y) <= minDistance.value * map.density
            }
            left.removeAll(near)
            shown += if (near.isEmpty()) first
            else SimpleClusterObject(listOf(first) + near).also { it.options = renderer.renderCluster(it) }
        }
        return shown
    }

    val clusters: List<SimpleClusterObject> get() = rendered().filterIsInstance<SimpleClusterObject>()

    override fun close() {
        map.managers.remove(this)
    }

    companion object {
        fun withClustering(map: Map, logicalPixel: LogicalPixel, maxZoom: Zoom, clusterRenderer: SimpleClusterRenderer) =
            MapObjectManager(map, logicalPixel, maxZoom, clusterRenderer).also { map.managers.add(it) }
    }
}

class AttributeValue(val value: Any? = null) {
    fun isEmpty() = value == null
    fun getAsBoolean() = value as? Boolean
}

class Attributes {
    private val values = mutableMapOf<String, AttributeValue>()
    fun getAttributeValue(name: String) = values[name] ?: AttributeValue()
    fun setAttributeValue(name: String, value: AttributeValue) {
        values[name] = value
    }
}

class GeometryMapObject(val geometry: Geometry, val objectAttributes: Attributes = Attributes()) : MapObject()

class GeometryMapObjectSource internal constructor() : AutoCloseable {
    val objects = mutableListOf<GeometryMapObject>()

    fun addObjects(objects: List<GeometryMapObject>) {
        this.objects.addAll(objects)
    }

    fun clear() = objects.clear()

    /**
     * Closing does nothing in this stub, unlike the SDK, whose source frees the objects it holds.
     */
    override fun close() {}
}

class GeometryMapObjectSourceBuilder(private val context: Context) {
    private val objects = mutableListOf<GeometryMapObject>()

    fun addObjects(objects: List<GeometryMapObject>) = apply { this.objects.addAll(objects) }

    fun createSource() = GeometryMapObjectSource().also { it.addObjects(objects) }
}
