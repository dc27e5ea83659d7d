/*
 * Shows a map screen with markers or geometry objects supplied by MapShowViewModel, and turns the
 * view model's one-off actions into navigation and camera moves. When the view is created, a
 * MapView is added to the container. Once the map is ready, onMap builds a clustering object
 * manager and a geometry source, registers them for closing, and asks the view model to load data.
 * Collected states then switch the screen between a shimmer preloader, an error layout and the map
 * with its objects and camera position. Button taps go to the view model first, which answers with
 * actions handled by onNewAction.
 */
package ru.bravilor.presentation.map.mapshow

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GeometryMapObject
import ru.alneria.sdk.map.GeometryMapObjectSource
import ru.alneria.sdk.map.GeometryMapObjectSourceBuilder
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.databinding.FrMapSearchBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.getCurrentSection
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData
import ru.bravilor.presentation.search.BuildingScreenDestination

class MapFragment : BaseFragment() {

    /**
     * Binds to the fragment's existing view with CreateMethod.BIND rather than inflating a new
     * one.
     */
    private val binding: FrMapSearchBinding by viewBinding(FrMapSearchBinding::class.java, CreateMethod.BIND)

    /**
     * Read once, on first access, from the "KEY_MAP_STATE" argument, and null when that key is
     * absent. requireArguments throws if the fragment has no arguments bundle. The typed
     * getParcelable overload is used from API 33 (TIRAMISU) and the untyped one below it.
     */
    private val state: MapState? by lazy {
        requireArguments().let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("KEY_MAP_STATE", MapState::class.java)
            } else {
                args.getParcelable("KEY_MAP_STATE")
            }
        }
    }

    /**
     * The possibly null state is handed to the view model through the injection parameters, so
     * resolving the view model also triggers the lazy argument read.
     */
    private val viewModel: MapShowViewModel by viewModel { parametersOf(state) }

    /**
     * Holds what must be closed when the view is destroyed: onMap adds the map and the geometry
     * source.
     */
    private val closeables = ArrayList<AutoCloseable?>()
    /**
     * The SDK context is taken from the application object the first time it is needed.
     */
    private val sdkContext by lazy { MainApplication.twoGisContext }
    /**
     * Assigned in onMap; reading any of these three before the map callback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var twoGisMap: Map
    private lateinit var geoSource: GeometryMapObjectSource
    private lateinit var mapObjectManager: MapObjectManager

    /**
     * Maps each state type to a screen; Empty changes nothing, so whatever was shown before stays
     * visible.
     */
    private fun handleViewState(viewState: MapShowViewModel.State) {
        when (val type = viewState.type) {
            is MapShowViewModel.State.Type.Loading -> showLoading()
            is MapShowViewModel.State.Type.Error -> showError(type)
            is MapShowViewModel.State.Type.Data -> showVisibleMarkers(type.visibleMarkers, type.geoObjects, type.zoomLvl, type.showServiceButtons)
            MapShowViewModel.State.Type.Empty -> { }
        }
    }

    /**
     * Hides the search-params button, the zoom buttons and any error while the shimmer runs; the
     * map container is left as it is.
     */
    private fun showLoading() {
        binding.mapPreloader.isVisible = true
        binding.searchParams.isVisible = false
        binding.zoomIn.isVisible = false
        binding.zoomOut.isVisible = false
        binding.errorLayout.emptyListWrap.isVisible = false
        binding.mapPreloader.startShimmer()
    }

    /**
     * Fills the shared error layout from the state's texts and image. The reset button retries
     * loading and the cancel button behaves like a back press.
     */
    private fun showError(viewState: MapShowViewModel.State.Type.Error) {
        val errorLayout = binding.errorLayout
        hideLoading()
        errorLayout.emptyListTitle.text = viewState.title
        errorLayout.emptyListSubtitle.text = viewState.subtitle
        errorLayout.emptyListReset.text = viewState.buttonText
        errorLayout.emptyListImage.setImageResource(viewState.imageRes)

        errorLayout.emptyListReset.setOnClickListener {
            viewModel.loadMapData()
        }
        errorLayout.emptyListCancel.isVisible = true
        errorLayout.emptyListCancel.setOnClickListener {
            viewModel.onBackPressed()
        }
        errorLayout.emptyListWrap.isVisible = true
    }

    private fun hideLoading() {
        binding.mapPreloader.isVisible = false
        binding.mapPreloader.stopShimmer()
    }

    /**
     * Replaces everything on the map with the new data, then moves the camera and reveals the
     * controls. Both containers are cleared first, so a repeated state does not stack objects.
     * Geometry objects take priority: when that list is non-empty only they are shown and the
     * markers are ignored; otherwise each marker becomes a red marker icon at its position.
     */
    private fun showVisibleMarkers(
        markers: List<MapMarkerData>,
        geoObjects: List<GeometryMapObject>,
        zoomLvl: Float,
        isButtonsActive: Boolean
    ) {
        geoSource.clear()
        mapObjectManager.removeAll()
        if (geoObjects.isNotEmpty()) {
            geoSource.addObjects(geoObjects)
        } else {
            mapObjectManager.addObjects(
                markers.map {
                    Marker(
                        MarkerOptions(
                            position = GeoPointWithElevation(it.markerPosition.latitude, it.markerPosition.longitude),
                            icon = imageFromResource(sdkContext, R.drawable.ic_marker_red),
                        )
                    )
                }
            )
        }

        if (geoObjects.isNotEmpty()) {
            // The camera targets the geometry of the section chosen by getCurrentSection, or, when
            // none is found, a combined geometry of all objects.
            val district: Geometry = geoObjects.getCurrentSection()?.geometry ?: ComplexGeometry(geoObjects.map { it.geometry } )
            // The centre is the midpoint of the bounding box. For latitudes 55.6 and 55.8 and
            // longitudes 37.4 and 37.8 the point is (55.7, 37.6). Tilt 0 gives a straight top-down
            // view, and the zoom comes from the state unchanged.
            val updatePosition = CameraPosition(
                point = GeoPoint(
                    latitude = (district.maxPoint.latitude.value + district.minPoint.latitude.value) / 2.0,
                    longitude = (district.maxPoint.longitude.value + district.minPoint.longitude.value) / 2.0,
                ),
                zoom = Zoom(zoomLvl),
                tilt = Tilt(0.toFloat())
            )
            twoGisMap.camera.move(
                updatePosition,
            )
        } else {
            // This branch centres on the first marker, so it needs at least one marker in the
            // list.
            val center = markers.first().markerPosition
            val newCameraPos = CameraPosition(
                center,
                Zoom(zoomLvl),
                Tilt(0.toFloat())
            )
            twoGisMap.camera.move(
                newCameraPos
            )
        }
        hideLoading()

        binding.mapContainer.isVisible = true
        // The search-params button follows the state flag, while both zoom buttons are always
        // shown with data.
        binding.searchParams.isVisible = isButtonsActive
        binding.zoomIn.isVisible = true
        binding.zoomOut.isVisible = true
    }

    /**
     * Builds each cluster's icon from the inflated cluster layout with the object count as its
     * text, drawn 30 logical pixels wide and labelled with the same count.
     */
    private val clusterRenderer = object : SimpleClusterRenderer {
        override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions? {
            val objectCount = cluster.objectCount
            return SimpleClusterOptions(
                icon = imageFromBitmap(sdkContext, getClusterIcon(objectCount.toString())),
                iconWidth = LogicalPixel(30f),
                text = objectCount.toString(),
            )
        }
    }

    /**
     * Runs once the map is ready. The manager and the source must be assigned before loadMapData,
     * because the Data state that follows writes to both.
     */
    private fun onMap(map: Map) {
        showLoading()
        twoGisMap = map
        closeables.add(map)

        // Markers added through this manager are grouped into clusters drawn by clusterRenderer,
        // using the 60 logical pixel and zoom 16 settings.
        mapObjectManager = MapObjectManager.withClustering(
            map,
            LogicalPixel(60f),
            Zoom(16f),
            clusterRenderer
        )

        // A separate source holds the geometry objects; showVisibleMarkers fills it when the state
        // carries geometry.
        geoSource = GeometryMapObjectSourceBuilder(sdkContext).createSource()
        twoGisMap.addSource(geoSource)
        closeables.add(geoSource)

        viewModel.loadMapData()
    }

    /**
     * Renders the cluster layout offscreen into a bitmap showing the count. If the fragment is no
     * longer added, it returns a 1x1 bitmap instead, because inflating and reading resources need
     * an attached activity.
     */
    private fun getClusterIcon(size: String): Bitmap {
        if (!isAdded) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_marker_cluster, null)
        val textView = view.findViewById<TextView>(R.id.tvClusterSize)
        textView.text = size
        // Both sides are forced to map_marker_cluster_size with EXACTLY, so the bitmap is square
        // whatever the length of the text.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.map_marker_cluster_size), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.map_marker_cluster_size), View.MeasureSpec.EXACTLY)
        )
        // Laying the view out at the origin makes draw paint into the bitmap from its top-left
        // corner.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Dispatches the view model's one-off actions to navigation or camera handlers.
     */
    private fun onNewAction(action: MapShowViewModel.Action) {
        when (action) {
            is MapShowViewModel.Action.OpenBuildingInfo -> openBuildingInfo(action)
            is MapShowViewModel.Action.GoBack -> goBack(action.finish)
            is MapShowViewModel.Action.GoBackToParams -> goBackToParams()
            is MapShowViewModel.Action.ZoomIn -> zoomIn()
            is MapShowViewModel.Action.ZoomOut -> zoomOut()
        }
    }

    /**
     * Opens the building screen through the activity's local nav controller, passing the id and
     * the commercial flag. The host must be MainActivity, or the cast throws ClassCastException.
     */
    private fun openBuildingInfo(action: MapShowViewModel.Action.OpenBuildingInfo) {
        val localNavController = (requireActivity() as MainActivity).localNavController
        if (action.isCommercial) {
            localNavController.navigate(
                BuildingScreenDestination.route,
                BuildingScreenDestination.BuildingScreenArgs(action.id, true).toArgumentsBundle()
            )
        } else {
            localNavController.navigate(
                BuildingScreenDestination.route,
                BuildingScreenDestination.BuildingScreenArgs(action.id, false).toArgumentsBundle()
            )
        }
    }

    /**
     * Pops the current screen off the local back stack, returning to the previous one.
     */
    private fun goBackToParams() {
        val localNavController = (requireActivity() as MainActivity).localNavController
        localNavController.popBackStack()
    }

    /**
     * Moves the camera to the same position with the zoom raised by 1.5, so 14 becomes 15.5.
     * zoomOut mirrors this, so 14 becomes 12.5.
     */
    private fun zoomIn() {
        val position = twoGisMap.camera.position
        twoGisMap.camera.move(position.copy(zoom = position.zoom.copy(position.zoom.value + 1.5f)))
    }

    private fun zoomOut() {
        val position = twoGisMap.camera.position
        twoGisMap.camera.move(position.copy(zoom = position.zoom.copy(position.zoom.value - 1.5f)))
    }

    /**
     * Pops the local back stack in the same way as goBackToParams.
     */
    private fun goBack(finish: Boolean) {
        val localNavController = (requireActivity() as MainActivity).localNavController
        localNavController.popBackStack()
    }

    override val layout: Int
        get() = R.layout.fr_map_search

    /**
     * Starts two independent collectors, one for persistent view states and one for one-off
     * actions. Both run only while the view lifecycle is at least STARTED.
     */
    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        // Collection stops below STARTED and restarts on return. A state flow then re-delivers its
        // latest value, which may call showVisibleMarkers again; it replaces the objects shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    /**
     * Wires the toolbar and buttons to the view model, then creates the map view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(this.state?.toolbarTitle ?: "")
        binding.toolbar.setOnBackArrowTap {
            viewModel.onBackPressed()
        }
        binding.searchParams.setOnClickListener {
            viewModel.onGotoSearchParamsPressed()
        }
        binding.zoomIn.setOnClickListener {
            viewModel.onZoomInTap()
        }
        binding.zoomOut.setOnClickListener {
            viewModel.onZoomOutTap()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            viewModel.onBackPressed()
        }
        // The style is read from an asset file and the default theme is set before the MapView is
        // built, because the options are passed to its constructor.
        MapOptions().apply {
            this.styleFile = File.fromAsset(sdkContext, "mapstyle.2gis")
            this.theme = MapTheme.defaultTheme
        }.also { options ->
            MapView(requireContext(), options).also { mapView ->
                binding.mapContainer.addView(mapView)
                // The MapView follows the view lifecycle, not the fragment lifecycle, through this
                // observer.
                viewLifecycleOwner.lifecycle.addObserver(mapView)
                // onMap is called asynchronously once the map is ready; until then the map fields
                // stay unassigned.
                mapView.getMapAsync(::onMap)
            }
        }
    }

    /**
     * Closes the map and the geometry source after the view is gone, skipping null entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeables.forEach {
            it?.close()
        }
    }
}
