/*
 * Shows building search results as a map with a bottom sheet: the sheet holds the building list,
 * and the body shows a clustered map, zoom buttons, a "show list" chip and a snackbar host, or an
 * error layout or a shimmer placeholder, depending on the state type. The view model drives all of
 * it: `viewStates` supplies the state, and one-off `viewActions` are turned into navigation,
 * camera moves, sheet expand or collapse, snackbars and MainActivity counter updates. Markers are
 * built from a Data state's `visibleMarkers`, each carrying an `OnMarkerClickListener` as
 * `userData`. A first tap swaps a plain pin for a bitmap info card, and a later tap reports the
 * marker to the model. Each `AndroidView` update re-fetches the map, creates the clustering
 * manager once, replaces all map objects and moves the camera. The map, the manager and the camera
 * subscription collected on the way are closed when the view is released.
 */
package ru.bravilor.presentation.map.maplist.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toColorInt
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.alneria.sdk.File
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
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
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.presentation.AppDestination
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.CircleButton
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.model.BuildingListItems
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.SortVariantScreenDestination

/**
 * Anchor x for a plain pin marker; it is paired with y = 0 when markers are built below.
 */
private const val INFO_ANCHOR_X_DEFAULT = 0.5f

/**
 * Anchor x for an info-card marker; it is used both by the tap handler and when markers are built
 * already expanded.
 */
private const val INFO_ANCHOR_X = 0.07f

/**
 * Anchor y for an info-card marker; it always goes together with `INFO_ANCHOR_X` in
 * `Anchor(INFO_ANCHOR_X, INFO_ANCHOR_Y)`.
 */
private const val INFO_ANCHOR_Y = 0.045f
/**
 * Saved-state key; a Boolean result stored under it on this screen's back stack entry makes the
 * screen reload its buildings.
 */
const val OPEN_BUILDING_REQUEST_KEY = "OPEN_BUILDING_REQUEST_KEY"
internal val CARDS_SPACING = 32.dp

/**
 * The default `model` requires `state` to be `MapState.Search`; `list` is forwarded unchanged into
 * the view model's init params. `navController` handles full-screen navigation and results, while
 * `bsNavController` hosts sheets such as the sort variants.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapListCoreScreen(
    state: MapState,
    navController: NavController,
    bsNavController: NavController,
    list: List<Int>? = null,
    modifier: Modifier = Modifier,
    model: MapListCoreViewModel = koinViewModel {
        // The cast is unchecked, so passing any other `MapState` subtype without an explicit
        // `model` throws ClassCastException here when Koin builds the view model.
        parametersOf(MapListCoreViewModel.InitParams(state as MapState.Search, list))
    }
) {
    // One observer per back stack entry; the value is reset to null after handling, so a
    // repeated delivery of the same result does not reload the buildings twice.
    navController.currentBackStackEntry?.savedStateHandle
        .observeValueChange<Boolean>(OPEN_BUILDING_REQUEST_KEY) { model.reloadBuildings() }
    // Receives the sort variant chosen elsewhere as a String under this literal key and forwards
    // it to `onSortSelected`. The writer must use the same key string.
    navController.currentBackStackEntry?.savedStateHandle
        .observeValueChange<String>("KEY_SORT_SELECTED") { selectedSort ->
            model.onSortSelected(selectedSort)
        }
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // A single shimmer instance is shared by the loading placeholder below and by the list's
    // loader items in the sheet content, so they animate in step.
    val shimmer = rememberShimmer(ShimmerBounds.View)
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()
    // The state starts as Loading until the flow emits. The delegate itself, not just the value,
    // is handed to the sheet content so that both read the same state.
    val stateDelegate = model.viewStates.collectAsState(MapListCoreViewModel.State(MapListCoreViewModel.State.Type.Loading()))
    val state by stateDelegate
    // Holds the map once `getMapAsync` delivers it. While it is null, the zoom actions do nothing
    // and `isZoomEnough` treats the zoom as 0.
    val dGisMap = remember { mutableStateOf<Map?>(null) }
    // A null value tells the next map update to create a fresh clustering manager. `onRelease`
    // resets it so a recreated `MapView` gets a new manager.
    val mapObjectManager = remember { mutableStateOf<MapObjectManager?>(null) }

    // If the sheet navigator holds more than one entry, it pops back to `AppDestination.route`
    // (keeping that entry). A newly opened sheet then sits directly on the root instead of
    // stacking on another sheet.
    fun checkIsNoBottomSheetsInStack(navController: NavController) {
        if (navController.currentBackStack.value.size > 1)
            navController.popBackStack(AppDestination.route, false)
    }

    // Reads `model.expandedMarkers` on every call, so lambdas remembered only once still see the
    // current set of expanded marker ids.
    fun getExpanded(): Set<String> = model.expandedMarkers

    // Info markers are shown only from this zoom level on
    fun isZoomEnough(): Boolean = (dGisMap.value?.camera?.position?.zoom?.value ?: 0f) >= 12f

    // Keeping the hidden state allowed lets the Error branch hide the sheet completely; otherwise
    // the sheet starts at its peek height.
    val bsState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        skipHiddenState = false
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bsState)
    // Mirrors the sheet's settled value as state, which drives the corner radius animation. It
    // reports Hidden until the first emission.
    val currentSheetValue = snapshotFlow { bsState.currentValue }.collectAsState(SheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Dispatches one-off actions from the view model. Each action is handled once, and only while
    // the lifecycle allows collection.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is MapListCoreViewModel.Action.OpenBuildingInfo -> openBuildingInfo(navController, action)
            is MapListCoreViewModel.Action.OpenBuildingInfoWithTransition -> openBuildingInfoWithTransition(navController, action)
            is MapListCoreViewModel.Action.ZoomIn -> {
                // Raises zoom by 1.5 while keeping the rest of the camera position, e.g. zoom 11
                // becomes 12.5 and crosses the 12 threshold for info markers. The action is
                // ignored until the map exists.
                if (dGisMap.value != null) {
                    val position = dGisMap.value!!.camera.position
                    val newPosition = position.copy(zoom = position.zoom.copy(position.zoom.value + 1.5f))
                    dGisMap.value!!.camera.move(newPosition)
                }
            }

            is MapListCoreViewModel.Action.ZoomOut -> {
                // Lowers zoom by 1.5, e.g. 12.5 becomes 11, which drops below the info-marker
                // threshold; markers rebuilt afterwards show plain pins unless already expanded.
                if (dGisMap.value != null) {
                    val position = dGisMap.value!!.camera.position
                    val newPosition = position.copy(zoom = position.zoom.copy(position.zoom.value - 1.5f))
                    dGisMap.value!!.camera.move(newPosition)
                }
            }

            is MapListCoreViewModel.Action.ShowSortParams -> {
                // Clears sheets stacked above the root before opening the sort variants sheet with
                // argument `true`.
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(
                    route = SortVariantScreenDestination.route,
                    args = SortVariantScreenDestination.SortVariantScreenArgs(true).toArgumentsBundle()
                )
            }

            is MapListCoreViewModel.Action.ShowToast -> snackbarScope.launch {
                // Each message launches its own coroutine. `showSnackbar` suspends until the
                // message is dismissed, and the host state shows messages one at a time.
                snackbarHostState.showSnackbar(
                    message = action.message
                )
            }

            is MapListCoreViewModel.Action.GoBack,
            is MapListCoreViewModel.Action.GoBackEmpty,
            is MapListCoreViewModel.Action.GoBackToParams -> navController.popBackStack()

            is MapListCoreViewModel.Action.UpdateNotificationCounter -> updateNotificationCounter(context, action)

            is MapListCoreViewModel.Action.AnimateAddToComparison -> animateAddToComparison(context, action)

            is MapListCoreViewModel.Action.MakeMapFullScreen -> {
                // Collapses the sheet to its peek height so the map fills the screen.
                scope.launch {
                    bsState.partialExpand()
                }
            }

            is MapListCoreViewModel.Action.MakeListFullScreen -> {
                // Expands the sheet fully; the corners then animate to 0 dp.
                scope.launch {
                    bsState.expand()
                }
            }
        }
    }

    // Collects the map, the clustering manager and the camera-state subscription so `onRelease`
    // can close them all. Entries stay in the list after being closed, and null entries are
    // skipped when closing.
    val closeables = remember { mutableListOf<AutoCloseable?>() }
    // Map options are built once per composition lifetime, with the style file loaded from assets
    // through the application-wide SDK context.
    val mapOptions = remember {
        MapOptions().apply {
            styleFile = File.fromAsset(MainApplication.twoGisContext, "mapstyle.2gis")
            theme = MapTheme.defaultTheme
        }
    }
    // Each cluster is drawn as a fresh bitmap of its object count, e.g. a cluster of 7 markers
    // renders "7" in the cluster layout, shown 30 logical pixels wide with animated appearance.
    val clusterRenderer = remember {
        object : SimpleClusterRenderer {
            override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {
                val objectCount = cluster.objectCount
                return SimpleClusterOptions(
                    icon = imageFromBitmap(MainApplication.twoGisContext, getClusterIcon(objectCount.toString(), context)),
                    iconWidth = LogicalPixel(30f),
                    animatedAppearance = true
                )
            }
        }
    }

    // Keyed on the state type, so this reruns only when the type changes. Hiding the sheet on
    // Error keeps it from covering the full-screen error layout.
    LaunchedEffect(state.type) {
        if (state.type is MapListCoreViewModel.State.Type.Error) {
            scaffoldState.bottomSheetState.hide()
        }
    }

    // Remembered once and shared by every marker. On a first tap for an id not yet in the expanded
    // set, the id and camera position go to the model, and the marker's icon and anchor are
    // swapped in place for the info card without rebuilding markers. On a later tap on the same
    // id, the title and camera position go to `onMarkerWithInfoClick`. The camera-idle handler
    // below also calls it through the marker's listener.
    val onMarkerClick: (Marker, MapMarkerData) -> Unit = remember {
        { dgisMarker, customMarker ->
            if (getExpanded().contains(customMarker.id)) {
                model.onMarkerWithInfoClick(customMarker.markerTitle, dGisMap.value?.camera?.position)
            } else {
                model.addExpandedMarker(customMarker.id, dGisMap.value?.camera?.position)
                dgisMarker.icon = imageFromBitmap(
                    MainApplication.twoGisContext,
                    getMarkerInfoIcon(customMarker.markerTitle, customMarker.markerDescription, context)
                )
                dgisMarker.anchor = Anchor(INFO_ANCHOR_X, INFO_ANCHOR_Y)
            }
        }
    }

    // The sheet's top corners animate from 24 dp to 0 dp when it is fully expanded, and back when
    // it leaves that state.
    val topSheetRadius = animateDpAsState(
        if (currentSheetValue.value == SheetValue.Expanded) 0.dp else 24.dp,
        label = "corner"
    )
    // Passed to the sheet content, which can change the peek height; it starts at the Material
    // default.
    val sheetPeekHeight = remember { mutableStateOf(BottomSheetDefaults.SheetPeekHeight) }
    val listState = rememberLazyListState()

    // The drag handle is removed, so the sheet content supplies its own top area; the sheet and
    // body share the white background.
    BottomSheetScaffold(
        sheetContent = {
            with(MapListCoreScreenContent(model, density, shimmer, stateDelegate, configuration, listState, dGisMap, sheetPeekHeight)) { invoke() }
        },
        modifier = modifier
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight.value,
        sheetShape = PNTheme.shapes.bottomSheetShape.copy(
            topStart = CornerSize(topSheetRadius.value),
            topEnd = CornerSize(topSheetRadius.value)
        ),
        sheetContainerColor = PNTheme.colors.white,
        sheetDragHandle = null,
        containerColor = PNTheme.colors.white
    ) {
        // Copies the type into a local value so the `when` branches can smart-cast it.
        val type = state.type
        when (type) {
            is MapListCoreViewModel.State.Type.Data,
            MapListCoreViewModel.State.Type.Empty -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Markers are rebuilt only when the list of visible markers changes; the same
                    // list keeps the old Marker objects and icons.
                    val markersWithIcons = remember((type as? MapListCoreViewModel.State.Type.Data)?.visibleMarkers) {
                        // An Empty state has a null remember key and yields no markers, which
                        // clears the map on the next update.
                        if (type is MapListCoreViewModel.State.Type.Data) {
                            type.visibleMarkers.map { data ->
                                val image = if (!isZoomEnough() && !getExpanded().contains(data.id)) {
                                    // A plain pin is used while zoom is below 12 and the marker
                                    // has not been expanded before.
                                    imageFromResource(MainApplication.twoGisContext, R.drawable.ic_map_marker)
                                } else {
                                    // Side effect during marker building: every marker built at
                                    // zoom 12 or above is recorded as expanded along with the
                                    // camera position. For example, at zoom 13 with five visible
                                    // markers, all five ids enter the set, and tapping any of them
                                    // goes straight to `onMarkerWithInfoClick`.
                                    model.addExpandedMarker(data.id, dGisMap.value?.camera?.position)
                                    imageFromBitmap(
                                        MainApplication.twoGisContext,
                                        getMarkerInfoIcon(data.markerTitle, data.markerDescription, context)
                                    )
                                }
                                // The anchor choice must match the icon choice above: the plain
                                // pin is anchored at (0.5, 0), and the info card at the info
                                // anchor.
                                val anchor = if (!isZoomEnough() && !getExpanded().contains(data.id))
                                    Anchor(INFO_ANCHOR_X_DEFAULT, 0f)
                                else
                                    Anchor(INFO_ANCHOR_X, INFO_ANCHOR_Y)
                                // The listener stored as `userData` is how the touch handling and
                                // the camera-idle lookup find this marker's data and click
                                // callback.
                                Marker(
                                    MarkerOptions(
                                        position = GeoPointWithElevation(
                                            data.markerPosition.latitude,
                                            data.markerPosition.longitude
                                        ),
                                        icon = image,
                                        anchor = anchor,
                                        userData = OnMarkerClickListener(data, onMarkerClick),
                                        animatedAppearance = true
                                    )
                                )
                            }
                        } else {
                            emptyList()
                        }
                    }
                    // The factory creates the `MapView` once, while `update` can run many times.
                    // Everything in `update` is therefore written to be repeated: adding to
                    // closeables is guarded, the manager and camera subscription are created only
                    // with a new manager, and the objects are fully replaced.
                    AndroidView(
                        factory = { context ->
                            MapView(context, mapOptions)
                        },
                        modifier = Modifier
                            .fillMaxSize(),
                        onRelease = {
                            closeables.forEach { closeable -> closeable?.close() }
                            mapObjectManager.value = null
                        },
                        update = { mapView ->
                            mapView.getMapAsync { map ->
                                dGisMap.value = map
                                // Repeated updates deliver the same map object, so it is added to
                                // closeables only once.
                                if (!closeables.contains(map)) {
                                    closeables.add(map)
                                }
                                // The clustering manager is created once per map and added to
                                // closeables, so it is closed on release. Objects
                                // closer than 60 logical pixels are clustered up to zoom 18.
                                val isNewManager = mapObjectManager.value == null
                                // Created only when no manager exists yet (first update, or after
                                // `onRelease`), so one clustering manager serves a given map.
                                if (isNewManager) mapObjectManager.value = MapObjectManager.withClustering(
                                    map,
                                    LogicalPixel(60f),
                                    Zoom(18f),
                                    clusterRenderer
                                )
                                // The new manager is registered for closing on release.
                                if (isNewManager) closeables.add(mapObjectManager.value)
                                // The touch observer is replaced on every update. Taps are ignored
                                // while the sheet is fully expanded; otherwise they go to
                                // `onMapTap`.
                                mapView.setTouchEventsObserver(object : TouchEventsObserver {
                                    override fun onTap(point: ScreenPoint) {
                                        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) return
                                        model.onMapTap()
                                    }
                                })
                                // Connected only together with a new manager, so a map gets one
                                // camera-state subscription. Its returned closeable is kept for
                                // release.
                                if (isNewManager) closeables.add(map.camera.stateChannel.connect {
                                    when (it) {
                                        // Camera movement (BUSY) is reported to the model through
                                        // the same `onMapTap` used for taps.
                                        CameraState.BUSY -> model.onMapTap()
                                        CameraState.FREE -> {
                                            // Emulate a tap on markers in the screen center once the camera stops
                                            val displayMetrics = context.resources.displayMetrics
                                            // The centre comes from the display's full pixel size,
                                            // e.g. 1080×2340 gives (540, 1170). Rendered objects
                                            // within 50 pixels of that point are queried.
                                            val widthPixels = displayMetrics.widthPixels
                                            val heightPixels = displayMetrics.heightPixels
                                            map.getRenderedObjects(
                                                ScreenPoint((widthPixels / 2).toFloat(), (heightPixels / 2).toFloat()),
                                                ScreenDistance(50f)
                                            ).onResult { objects ->
                                                objects.map { info -> info.item.item }
                                                    .filterIsInstance<Marker>()
                                                    .forEach { marker ->
                                                        val listener = marker.userData as? OnMarkerClickListener
                                                            ?: return@onResult
                                                        // Only collapsed markers auto-expand, and only at
                                                        // zoom 12 or above. A marker without an
                                                        // `OnMarkerClickListener` ends the whole callback
                                                        // through `return@onResult`, so markers after it are
                                                        // skipped.
                                                        if (!getExpanded().contains(listener.customMarker.id) && isZoomEnough()) {
                                                            listener.onClick(marker, listener.customMarker)
                                                        }
                                                    }
                                            }
                                        }

                                        else -> Unit
                                    }
                                })
                                // Every update removes all objects and re-adds the current list.
                                // When the visible list is unchanged, the same remembered Marker
                                // instances are added again.
                                mapObjectManager.value?.removeAll()
                                mapObjectManager.value?.addObjects(markersWithIcons)
                                // The camera is moved to the state's camera position on every
                                // update, after the markers are in place.
                                map.camera.move(state.cameraPosition)
                            }
                        }
                    )
                    // The buttons only notify the model; the camera moves when the ZoomIn or
                    // ZoomOut actions handled above arrive.
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = dimensionResource(R.dimen.standard_padding))
                    ) {
                        CircleButton(
                            icon = R.drawable.ic_zoom_in,
                            contentDescription = R.string.zoom_in,
                            modifier = Modifier.size(dimensionResource(R.dimen.map_button_size)),
                            iconColor = PNTheme.colors.mainRed,
                            onClick = model::onZoomInTap
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
                        CircleButton(
                            icon = R.drawable.ic_zoom_out,
                            contentDescription = R.string.zoom_out,
                            modifier = Modifier.size(dimensionResource(R.dimen.map_button_size)),
                            iconColor = PNTheme.colors.mainRed,
                            onClick = model::onZoomOutTap
                        )
                    }
                    // The modifier order matters: shadow and background are drawn in the pill
                    // shape, and the clip before `clickable` keeps the press ripple inside the
                    // pill.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = dimensionResource(R.dimen.standard_padding))
                            .padding(bottom = dimensionResource(R.dimen.standard_padding))
                            .wrapContentSize()
                            .shadow(2.dp, RoundedCornerShape(30.dp))
                            .background(PNTheme.colors.white, RoundedCornerShape(30.dp))
                            .clip(RoundedCornerShape(30.dp))
                            .clickable(onClick = model::onShowListTap),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_list),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.standard_padding))
                                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
                            tint = PNTheme.colors.mainRed
                        )
                        Text(
                            text = stringResource(R.string.show_list),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 5.dp)
                                .padding(end = dimensionResource(R.dimen.standard_padding)),
                            style = PNTheme.typography.calloutBold,
                            color = PNTheme.colors.black87
                        )
                    }
                    // The snackbar host exists only in the Data and Empty branches, so messages
                    // are shown only while the map layout is composed.
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))
                    ) { data ->
                        Snackbar(data)
                    }
                }
            }

            is MapListCoreViewModel.State.Type.Error -> {
                // Retry reloads the buildings; back is handled by the model, which can answer with
                // a GoBack action.
                ErrorLayout(
                    type.title,
                    type.subtitle,
                    type.buttonText,
                    imageRes = type.imageRes,
                    onButtonClick = model::reloadBuildings,
                    onBackClick = model::onBackPressed
                )
            }

            is MapListCoreViewModel.State.Type.Loading -> {
                // The loading state is a gray full-screen box under the shared shimmer.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .shimmer(shimmer)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(PNTheme.colors.gray400)
                    )
                }
            }
        }
    }
}

/**
 * A row with the filter icon and params label on the left and the sort icon pushed to the right.
 * Both click targets are clickable without a ripple indication.
 */
@Composable
internal fun BottomSheetHeader(
    height: Dp = 54.dp,
    onParamsClick: () -> Unit,
    onSortClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_padding)),
            tint = PNTheme.colors.mainRed
        )
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 5.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onParamsClick
                ),
            text = stringResource(R.string.params),
            style = PNTheme.typography.calloutBold,
            color = PNTheme.colors.black87
        )
        // The zero-width weighted spacer takes all free width, pushing the sort icon to the end of
        // the row.
        Spacer(modifier = Modifier.width(0.dp).weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_sort),
            contentDescription = null,
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.standard_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSortClick
                ),
            tint = PNTheme.colors.mainRed
        )
    }
}

/**
 * A list card with a 200 dp image, title, price, builder info and a flow row of subway details,
 * plus a compare button when comparison is available. `coordinates` receives the compare button's
 * root position for use by callers.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BuildingListItem(
    item: BuildingListItems.BuildingItem,
    coordinates: MutableState<IntArray>,
    onBuildingClick: (BuildingListItems.BuildingItem) -> Unit,
    onCompareClick: (BuildingListItems.BuildingItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onBuildingClick.invoke(item) }
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = item.imageUri, contentScale = ContentScale.FillWidth),
            contentDescription = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.FillWidth
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (item.isAvailableToCompare) Modifier.padding(end = 60.dp) else Modifier)
            ) {
                Text(
                    text = item.title,
                    style = PNTheme.typography.headlineSemibold,
                    color = PNTheme.colors.black87,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.title_top_padding))
                )
                // A missing price shows an empty text, so the line keeps its place in the layout.
                Text(
                    text = item.priceFrom ?: "",
                    style = PNTheme.typography.headlineSemibold,
                    color = PNTheme.colors.black87,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding))
                )
                Text(
                    text = item.builderInfo,
                    style = PNTheme.typography.captionMed,
                    color = PNTheme.colors.gray0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding))
                )
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_padding)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    val subway = item.subway
                    // The station row appears only for a non-empty station name.
                    if (subway.stationName.isNotEmpty()) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A non-empty `color` must be a string `toColorInt` can parse, such as
                            // "#1E90FF", or parsing throws. An empty value falls back to the
                            // current content color.
                            Icon(
                                painter = painterResource(R.drawable.ic_metro),
                                contentDescription = null,
                                tint = if (subway.color.isNotEmpty()) Color(subway.color.toColorInt()) else LocalContentColor.current
                            )
                            Text(
                                text = subway.stationName,
                                style = PNTheme.typography.captionMed,
                                color = PNTheme.colors.black87,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 2.dp)
                            )
                        }
                    }
                    // The movement row appears only when the description is neither null nor
                    // empty; its icon comes from `movementIconRes` and is not tinted.
                    if (!subway.description.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(painter = painterResource(subway.movementIconRes), contentDescription = null)
                            Text(
                                text = subway.description,
                                style = PNTheme.typography.captionMed,
                                color = PNTheme.colors.black87,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 2.dp)
                            )
                        }
                    }
                }
            }
            // Icon, tint and accessibility text all switch on `isAddedToCompare`, so the
            // description always states what a tap will do.
            if (item.isAvailableToCompare) {
                val icon = if (item.isAddedToCompare) R.drawable.ic_red_comparison else R.drawable.ic_gray_circle_and_comparison
                val description = stringResource(
                    if (item.isAddedToCompare) R.string.deleting_selected_building_description
                    else R.string.adding_building_into_comparison_description,
                    item.title
                )
                val tint = if (item.isAddedToCompare) PNTheme.colors.mainRed else PNTheme.colors.gray0
                // Each layout pass writes the button's root x and y into elements 0 and 1 of the
                // shared array, in place. The array needs at least two elements, and because the
                // MutableState value itself is unchanged, these writes do not notify its readers.
                CircleButton(
                    icon = icon,
                    contentDescription = description,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.small_padding))
                        .align(Alignment.TopEnd)
                        .onGloballyPositioned { coord ->
                            coordinates.value[0] = coord.positionInRoot().x.toInt()
                            coordinates.value[1] = coord.positionInRoot().y.toInt()
                        },
                    iconColor = tint,
                    onClick = { onCompareClick.invoke(item) }
                )
            }
        }
    }
}

/**
 * A 360 dp shimmer placeholder mirroring the card's layout. The sample texts are drawn gray on
 * gray, so only their sizes show as skeleton bars.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BuildingListItemLoader(shimmer: Shimmer, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(360.dp)
            .shimmer(shimmer)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(PNTheme.colors.gray400)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = "Жилой комплекс Пример",
                    style = PNTheme.typography.headlineSemibold,
                    color = PNTheme.colors.gray400,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.title_top_padding))
                        .background(PNTheme.colors.gray400)
                )
                Text(
                    text = "от 4 094 988 ₽",
                    style = PNTheme.typography.headlineSemibold,
                    color = PNTheme.colors.gray400,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding))
                        .background(PNTheme.colors.gray400)
                )
                Text(
                    text = "I кв. 2022 149 паркингов в продаже",
                    style = PNTheme.typography.captionMed,
                    color = PNTheme.colors.gray400,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding))
                        .background(PNTheme.colors.gray400)
                )
                FlowRow(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.standard_padding))
                        .padding(top = dimensionResource(R.dimen.text_top_padding)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_padding)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .width(120.dp)
                            .height(16.dp)
                            .background(PNTheme.colors.gray400)
                    )
                }
            }
        }
    }
}

/**
 * Shows the sheet header with a no-op sort, an illustration, a title, a description and a red
 * button. Both `onParamsClick` and `onButtonClick` lead the user back to editing the search.
 */
@Composable
internal fun NothingFound(
    onButtonClick: () -> Unit,
    onParamsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetHeader(onParamsClick = onParamsClick, onSortClick = {})
        Image(
            painter = painterResource(R.drawable.img_nothing_found),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.large_top_padding))
                .height(132.dp)
        )
        Text(
            text = stringResource(R.string.nothing_found_title),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.large_top_padding)),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87
        )
        Text(
            text = stringResource(R.string.nothing_found_description),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.small_padding)),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray700
        )
        // The button label is fixed, and taps are forwarded to `onButtonClick`.
        RedButton(
            ButtonState(stringResource(R.string.change_search_params)),
            Modifier.padding(
                start = dimensionResource(R.dimen.button_side_padding),
                top = 47.dp,
                end = dimensionResource(R.dimen.button_side_padding)
            ),
            onButtonClick
        )
    }
}

/**
 * Delegates the comparison animation to the activity. The cast throws ClassCastException if the
 * composition's context is not MainActivity.
 */
private fun animateAddToComparison(
    context: Context,
    action: MapListCoreViewModel.Action.AnimateAddToComparison
) {
    (context as MainActivity).animateAddToComparison(
        action.viewLocation,
        action.isLoggedIn,
        action.newFavCount,
        action.newBuildingComparisonCount,
        action.newSavedSearchCount
    )
}


/**
 * Renders the cluster layout off-screen: it is inflated without a parent, given the count text,
 * measured exactly as a diameter-by-diameter square, laid out at the origin and drawn into a new
 * ARGB_8888 bitmap. A new view and bitmap are created on each call.
 */
private fun getClusterIcon(size: String, context: Context): Bitmap {
    val view = LayoutInflater.from(context).inflate(R.layout.cluster_view, null)
    val textView = view.findViewById<TextView>(R.id.clusterCounterTextView)
    textView.text = size
    val diameter = context.resources.getDimensionPixelSize(R.dimen.diamiter)
    view.measure(
        View.MeasureSpec.makeMeasureSpec(diameter, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(diameter, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

    val bitmap = Bitmap.createBitmap(
        view.measuredWidth,
        view.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * Renders the info-card layout with the given title and snippet into a bitmap, using the same
 * inflate, measure, layout and draw sequence as the cluster icon at the fixed popup width and
 * height. Long texts are limited to those exact bounds.
 */
private fun getMarkerInfoIcon(titleText: String, snippetText: String, context: Context): Bitmap {
    val view = LayoutInflater.from(context).inflate(R.layout.marker_info_view, null)
    val title = view.findViewById<TextView>(R.id.markerInfoTitle)
    val snippet = view.findViewById<TextView>(R.id.markerInfoSnippet)
    title.text = titleText
    snippet.text = snippetText
    val width = context.resources.getDimensionPixelSize(R.dimen.info_popup_width)
    val height = context.resources.getDimensionPixelSize(R.dimen.info_popup_height)
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

    val bitmap = Bitmap.createBitmap(
        view.measuredWidth,
        view.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * Opens the building screen with the action's id and commercial flag.
 */
private fun openBuildingInfo(
    navController: NavController,
    action: MapListCoreViewModel.Action.OpenBuildingInfo
) {
    navController.navigate(
        route = BuildingScreenDestination.route,
        args = BuildingScreenDestination.BuildingScreenArgs(action.id, action.isCommercial).toArgumentsBundle()
    )
}

/**
 * Navigates exactly as `openBuildingInfo` does, except that the id is taken from `action.item`.
 */
private fun openBuildingInfoWithTransition(
    navController: NavController,
    action: MapListCoreViewModel.Action.OpenBuildingInfoWithTransition
) {
    navController.navigate(
        route = BuildingScreenDestination.route,
        args = BuildingScreenDestination.BuildingScreenArgs(action.item.id, action.isCommercial).toArgumentsBundle()
    )
}

/**
 * Pushes the login state and the three counters to the activity; the cast requires the context to
 * be MainActivity.
 */
private fun updateNotificationCounter(
    context: Context,
    action: MapListCoreViewModel.Action.UpdateNotificationCounter
) {
    (context as MainActivity).setNotificationCounters(
        action.isLoggedIn,
        action.newFavCount,
        action.newBuildingComparisonCount,
        action.newSavedSearchCount
    )
}
