/*
 * Shows a small map preview with map interaction turned off, drawn according to the state passed
 * in: nothing when the state is Empty, a rounded shimmering placeholder while it is Loading, and
 * an embedded map view once it holds Data. For Data, the geometry source, camera position and map
 * options are each built once and reused across recompositions. Each update attaches the source,
 * moves the camera and records the map and source, and all recorded objects are closed together
 * when the view is released.
 */
package ru.bravilor.presentation.base.compose.elements.map

import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.viewinterop.AndroidView

import ru.alneria.sdk.File
import ru.alneria.sdk.map.GeometryMapObjectSourceBuilder
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.MapView
import ru.bravilor.MainApplication
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun MiniMap(
    mapState: MiniMapState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {


    // Empty emits no layout at all, so nothing is drawn and no space is taken for it.
    when (mapState) {
        is MiniMapState.Empty -> {}
        is MiniMapState.Loading -> {
            // Shimmer placeholder over the box's own bounds
            val loadingEffect = rememberShimmer(ShimmerBounds.View)
            Box(
                modifier = modifier
                    .background(
                        color = PNTheme.colors.gray200,
                        shape = PNTheme.shapes.mediumRoundShape,
                    )
                    .clip(PNTheme.shapes.mediumRoundShape)
                    .shimmer(loadingEffect),
            )
        }

        is MiniMapState.Data -> {
            // Map and source objects closed when the view is released
            val closeables = remember {
                // Entries may be null, and onRelease skips them through the safe call.
                mutableListOf<AutoCloseable?>()
            }

            // This remember has no keys, so the source is built from the first Data state's
            // objects and reused while this branch stays composed.
            val geoSource = remember {
                GeometryMapObjectSourceBuilder(MainApplication.twoGisContext)
                    .addObjects(mapState.geoObjects)
                    .createSource()
            }

            val cameraPosition = remember {
                mapState.cameraPosition
            }

            val mapOptions = remember {
                MapOptions().apply {
                    styleFile = File.fromAsset(MainApplication.twoGisContext, "mapstyle.2gis")
                    theme = MapTheme.defaultTheme

                }
            }

            AndroidView(
                modifier = modifier
                    .clip(shape = PNTheme.shapes.mediumRoundShape)
                    .clickable(onClick = onClick),
                factory = { context -> MapView(context, mapOptions) },
                onRelease = {
                    closeables.forEach { it?.close() }
                },
                update = { mapView ->
                    mapView.getMapAsync { map ->
                        map.setInteractive(false)

                        // The update callback can run many times, and these checks keep the map
                        // and source from being listed, and so closed, more than once.
                        if (!closeables.contains(map))
                            closeables.add(map)

                        if (!closeables.contains(geoSource))
                            closeables.add(geoSource)

                        // This check stops the same source from being attached again on a later
                        // update.
                        if (!map.sources.contains(geoSource))
                            map.addSource(geoSource)

                        // The camera moves on every update, so the map returns to the remembered
                        // position each time.
                        map.camera.move(cameraPosition)
                    }
                },
            )
        }
    }
}
