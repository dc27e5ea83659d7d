package ru.bravilor.presentation.map

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.bravilor.presentation.map.maplist.core.OnMarkerClickListener
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData

/**
 * The map search: markers carry an OnMarkerClickListener as user data, close markers merge into a cluster
 * below the clustering zoom, and a tap on a marker reaches its listener through the map's touch observer.
 */
@RunWith(RobolectricTestRunner::class)
class MapMarkerTapTest {
    private fun data(id: String, lat: Double, lon: Double) =
        MapMarkerData(id = id, markerTitle = "ЖК $id", markerDescription = "", markerPosition = GeoPoint(lat, lon))

    @Test
    fun closeMarkersClusterAndATapOnAMarkerReachesItsListener() {
        val view = MapView(ApplicationProvider.getApplicationContext(), MapOptions())
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1000)
        lateinit var map: Map
        view.getMapAsync { map = it }
        val clicked = mutableListOf<String>()
        val renderer = object : SimpleClusterRenderer {
            override fun renderCluster(cluster: SimpleClusterObject) = SimpleClusterOptions(text = cluster.objectCount.toString())
        }
        val manager = MapObjectManager.withClustering(map, LogicalPixel(60f), Zoom(16f), renderer)
        manager.addObjects(listOf(data("1", 59.9386, 30.3141), data("2", 59.9387, 30.3142), data("3", 59.95, 30.40)).map { d ->
            Marker(MarkerOptions(GeoPointWithElevation(d.markerPosition.latitude, d.markerPosition.longitude),
                userData = OnMarkerClickListener(d) { _, m -> clicked += m.id }))
        })
        view.setTouchEventsObserver(object : TouchEventsObserver {
            override fun onTap(point: ScreenPoint) {
                map.getRenderedObjects(point, ScreenDistance(12f)).onResult { list ->
                    val marker = list.firstOrNull()?.item?.item as? Marker ?: return@onResult
                    val listener = marker.userData as OnMarkerClickListener
                    listener.onClick(marker, listener.customMarker)
                }
            }
        })

        map.camera.move(CameraPosition(GeoPoint(59.9386, 30.3141), Zoom(12f)))
        assertEquals(listOf(2), manager.clusters.map { it.objectCount })

        map.camera.move(CameraPosition(GeoPoint(59.9386, 30.3141), Zoom(17f)))
        val at = map.camera.toScreen(GeoPoint(59.9387, 30.3142))
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        assertEquals(emptyList<Any>(), manager.clusters)
        assertEquals(listOf("2"), clicked)
    }
}
