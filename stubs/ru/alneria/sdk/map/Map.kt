// Stand-in for the 2GIS Mobile SDK map (ru.dgis.sdk.map, called as ru.alneria.sdk.map); it is NOT that SDK and
// renders no map. A Map keeps its camera, its sources and object managers; it projects points to the screen with
// plain Web Mercator (256 logical pixels a tile) so that getRenderedObjects finds the markers and clusters near a
// point. Only the members that the app calls.
package ru.alneria.sdk.map

import org.json.JSONArray
import org.json.JSONObject
import ru.alneria.sdk.Future
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.Geometry
import kotlin.math.PI
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

data class Zoom(val value: Float)

data class Tilt(val value: Float)

data class CameraPosition(val point: GeoPoint, val zoom: Zoom = Zoom(0f), val tilt: Tilt = Tilt(0f))

enum class CameraState { BUSY, FLY, FREE }

data class ScreenPoint(val x: Float = 0f, val y: Float = 0f)

data class ScreenDistance(val value: Float)

data class LogicalPixel(val value: Float)

class Camera internal constructor(private val density: Float) {
    var position = CameraPosition(GeoPoint(0.0, 0.0))
        private set
    val stateChannel = StatefulChannel(CameraState.FREE)
    internal var width = 0
    internal var height = 0

    /** Moves at once: the state goes FLY, then FREE. */
    fun move(position: CameraPosition) {
        this.position = position
        stateChannel.set(CameraState.FLY)
        stateChannel.set(CameraState.FREE)
    }

    /** Web Mercator position of [point] in logical pixels at [zoom]. */
    internal fun world(point: GeoPoint, zoom: Float): Pair<Double, Double> {
        val size = 256.0 * 2.0.pow(zoom.toDouble())
        val lat = Math.toRadians(point.latitude.value)
        val x = (point.longitude.value + 180.0) / 360.0 * size
        val y = (1.0 - ln(tan(lat) + 1.0 / kotlin.math.cos(lat)) / PI) / 2.0 * size
        return x to y
    }

    fun toScreen(point: GeoPoint): ScreenPoint {
        val (x, y) = world(point, position.zoom.value)
        val (cx, cy) = world(position.point, position.zoom.value)
        return ScreenPoint(((x - cx) * density + width / 2.0).toFloat(), ((y - cy) * density + height / 2.0).toFloat())
    }
}

open class MapObject {
    var userData: Any? = null
}

class RenderedObject(val item: MapObject)

class RenderedObjectInfo(val item: RenderedObject)

class Map internal constructor(density: Float) : AutoCloseable {
    val camera = Camera(density)
    val sources = mutableListOf<GeometryMapObjectSource>()
    internal val managers = mutableListOf<MapObjectManager>()
    internal val density = density
    var isInteractive = true
        private set

    fun setInteractive(interactive: Boolean) {
        isInteractive = interactive
    }

    fun addSource(source: GeometryMapObjectSource) {
        sources.add(source)
    }

    /** Markers and clusters now shown whose point lies within [distance] (logical pixels) of [point]. */
    fun getRenderedObjects(point: ScreenPoint, distance: ScreenDistance): Future<List<RenderedObjectInfo>> =
        Future(managers.flatMap { it.rendered() }
            .map { it to camera.toScreen(it.position) }
            .filter { (_, at) -> hypot(at.x - point.x, at.y - point.y) <= distance.value * density }
            .sortedBy { (_, at) -> hypot(at.x - point.x, at.y - point.y) }
            .map { (obj, _) -> RenderedObjectInfo(RenderedObject(obj)) })

    override fun close() {
        managers.clear()
        sources.clear()
    }
}

class MapTheme private constructor(val name: String) {
    companion object {
        val defaultTheme = MapTheme("default")
    }
}

class MapOptions {
    var styleFile: ru.alneria.sdk.File? = null
    var theme: MapTheme = MapTheme.defaultTheme
}

object MapGlobal {
    /** A GeoJSON Feature, FeatureCollection or bare geometry to objects; each feature's properties become its attributes. */
    fun parseGeoJson(geoJson: String): List<GeometryMapObject> = parse(JSONObject(geoJson))

    private fun parse(json: JSONObject): List<GeometryMapObject> = when (json.optString("type")) {
        "FeatureCollection" -> json.getJSONArray("features").let { a -> (0 until a.length()).flatMap { parse(a.getJSONObject(it)) } }
        "Feature" -> listOf(GeometryMapObject(geometry(json.getJSONObject("geometry")), attributes(json.optJSONObject("properties"))))
        else -> listOf(GeometryMapObject(geometry(json), Attributes()))
    }

    private fun geometry(json: JSONObject): Geometry {
        val points = mutableListOf<GeoPoint>()
        fun collect(a: JSONArray) {
            if (a.length() >= 2 && a.opt(0) is Number) points.add(GeoPoint(a.getDouble(1), a.getDouble(0)))
            else for (i in 0 until a.length()) collect(a.getJSONArray(i))
        }
        json.optJSONArray("coordinates")?.let(::collect)
        json.optJSONArray("geometries")?.let { g -> for (i in 0 until g.length()) points += geometry(g.getJSONObject(i)).points }
        return Geometry(points)
    }

    private fun attributes(properties: JSONObject?) = Attributes().apply {
        properties?.keys()?.forEach { key ->
            setAttributeValue(key, AttributeValue(properties.get(key).takeIf { it != JSONObject.NULL }))
        }
    }
}
