/*
 * Holds and drives the state of a building card screen and turns the user's taps into one-shot
 * Actions. Construction starts loading at once: one of two loaders shows Loading, fetches the
 * building in parallel with either a legacy id or the first page of commercial items, and maps the
 * response into a Data state. It then fetches map GeoJSON and fills in a mini map centered on the
 * building's bounding box. Most click handlers read the loaded content by casting viewState.type
 * to State.Type.Data, so they expect loading to have succeeded. currentSort links getListAsync,
 * onSortSelected and paging.
 */
package ru.bravilor.presentation.building.card

import androidx.annotation.DrawableRes
import kotlinx.coroutines.Deferred
import retrofit2.HttpException
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapGlobal
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.building.BuildingRepository
import ru.bravilor.domain.building.GetBuildingUseCase
import ru.bravilor.domain.compatibility.GetOldIdForBuildingUseCase
import ru.bravilor.domain.flat.noncommercial.GetFlatListUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.R
import ru.bravilor.presentation.analytics.Analytics.AnalyticsEvent
import ru.bravilor.presentation.analytics.UxFeedbackCampaign
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.card.model.BuildingUi
import ru.bravilor.presentation.building.card.model.BuildingUiMapper
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapper
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.ext.addColorsToObjects
import ru.bravilor.presentation.ext.getCurrentSection
import ru.bravilor.presentation.flat.card.model.CameraItem
import ru.bravilor.presentation.flat.card.model.MediaInfoItem

class BuildingViewModel(
    private val initParams: InitParams,
    private val searchRepository: SearchRepository,
    private val getOldIdForBuilding: GetOldIdForBuildingUseCase,
    private val buildingRepository: BuildingRepository,
    private val getBuildingUseCase: GetBuildingUseCase,
    private val getFlatListUseCase: GetFlatListUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: BuildingUiMapper,
    val listMapper: FlatItemMapper,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<BuildingViewModel.State, BuildingViewModel.Action>() {

    /**
     * Sort key sent with every commercial list request. onSortSelected replaces it, so later pages
     * of loadNextCommercialList use the new sort.
     */
    internal var currentSort = "price"

    /**
     * Loading starts from the constructor, so the screen needs no separate start call.
     */
    init {
        getScreenData()
    }

    /**
     * Fetches the building in a child coroutine so the caller can start other requests before
     * awaiting. buildingId is a String here and toInt throws NumberFormatException if it is not
     * numeric.
     */
    private fun getBuildingAsync(): Deferred<ApiResponse<BuildingResponse>?> =
        async { getBuildingUseCase.invoke(initParams.buildingId.toInt()) }

    /**
     * Error state that keeps the current toolbar title and subtitle, so the header text stays
     * while the body switches to the error card. It also empties the commercial list.
     */
    private fun getCommonError() = State(
        toolbarTitle = viewState.toolbarTitle,
        toolbarSubtitle = viewState.toolbarSubtitle,
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.somethings_went_wrong),
            subtitle = resourcesProvider.getString(R.string.check_your_connection),
            buttonText = resourcesProvider.getString(R.string.try_again),
            imageRes = R.drawable.img_cat2
        ),
        isCommercial = initParams.isCommercial,
        commercialList = listOf()
    )

    /**
     * Requests one page of commercial items for this building, page 1 by default. currentSort is
     * read when the request is built, so a sort change affects only requests started after it.
     */
    internal fun getListAsync(page: Int = 1) = async {
        getFlatListUseCase.invoke(
            page = page,
            sort = currentSort,
            buildingId = initParams.buildingId
        )
    }

    private fun getOldIdAsync() =
        async { getOldIdForBuilding.invoke(initParams.buildingId.toInt()) }

    /**
     * Loader for the non-commercial card. Any exception thrown inside it, including from awaited
     * deferreds, is routed by onError to handleError, which replaces the screen with the error
     * state.
     */
    private fun loadBuilding() = launch(onError = { handleError(it) }) {
        // Resets to Loading with empty titles so a repeated load does not show stale content.
        viewState = State(
            type = State.Type.Loading,
            toolbarTitle = "",
            toolbarSubtitle = "",
            isCommercial = initParams.isCommercial,
            commercialList = listOf()
        )

        // Both requests start before either is awaited, so the legacy id lookup and the building
        // fetch run at the same time.
        val oldIdDeferred = getOldIdAsync()
        val buildingDeferred = getBuildingAsync()

        val oldId = oldIdDeferred.await()

        val buildingResponse = buildingDeferred.await()
        val buildingData = buildingResponse?.result
        val error = buildingResponse?.error

        // A missing result and a non-null error in the envelope are both treated as failure. With
        // a null throwable, handleError logs the error code as the string "null".
        if (buildingData == null || error != null) {
            handleError(null)
            // The feedback campaign is started on this failure path as well as after a successful
            // load.
            startCampaign(UxFeedbackCampaign.UxFeedbackEvent.BUILDING_OPEN)
            return@launch
        }

        // Any search type other than FLATS, for example COMMERCIAL, uses the commercial filters
        // for the mapping.
        val currentFilter = when (searchRepository.currentSearchType.value) {
            CurrentSearchType.FLATS -> searchRepository.currentFlatFilters.value
            else -> searchRepository.currentCommercialFilters.value
        }
        // The second mapper argument is false here and true in loadCommercial.
        val mappedBuilding = mapper.map(buildingData, false, currentFilter)
        // Content is shown before the map is ready, so mapState starts as Loading. The subtitle
        // template is filled from flatsCount and minPrice.
        viewState = State(
            oldId = oldId,
            toolbarTitle = mappedBuilding.buildingName,
            toolbarSubtitle = resourcesProvider.getString(
                R.string.apartment_buildings_guid,
                mappedBuilding.flatsCount,
                mappedBuilding.minPrice
            ),
            type = State.Type.Data(
                buildingContent = mappedBuilding,
                mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Loading
            ),
            isCommercial = initParams.isCommercial,
            commercialList = listOf()
        )

        // When opened from stories, the first banner's description opens automatically. If there
        // are no banners, nothing is sent.
        if (initParams.fromStories) {
            mappedBuilding.banner.firstOrNull()?.let {
                sendAction(Action.OpenBannerDescription(it.title, it.description))
            }
        }


        // A failed map request does not fail the screen. It is reported through sendStatisticError
        // and treated as having no map.
        val geoJson = try {
            buildingRepository.getBuildingOnMap(initParams.buildingId)
        } catch (e: Exception) {
            sendStatisticError()
            null
        }

        if (geoJson != null) {
            val objects = MapGlobal.parseGeoJson(geoJson)
            objects.addColorsToObjects()

            // If a current section is found, the camera centers on its geometry. Otherwise it
            // centers on all parsed objects combined into one ComplexGeometry.
            val section = objects.getCurrentSection()
            val geometry = section?.geometry ?: ComplexGeometry(objects.map { it.geometry })
            val minPoint = geometry.minPoint
            val maxPoint = geometry.maxPoint
            // The center is the midpoint of the bounding box. For example, latitudes 55.70 and
            // 55.72 give 55.71, and longitudes 37.50 and 37.60 give 37.55.
            val centerPoint = GeoPoint(
                (maxPoint.latitude.value + minPoint.latitude.value) / 2,
                (maxPoint.longitude.value + minPoint.longitude.value) / 2
            )

            // Zoom and tilt are fixed at 16 and 0 whatever the size of the bounding box.
            val position = CameraPosition(
                point = centerPoint, zoom = Zoom(16f), tilt = Tilt(0f)
            )
            // The cast depends on this coroutine having set a Data state above. Only mapState is
            // replaced; the mapped content stays.
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Data(
                        geoJson = geoJson,
                        geoObjects = objects,
                        cameraPosition = position
                    )
                )
            )
        } else {
            // With no GeoJSON the mini map moves from Loading to Empty, so it does not stay in its
            // loading state.
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Empty
                )
            )
        }

        startCampaign(UxFeedbackCampaign.UxFeedbackEvent.BUILDING_OPEN)
    }

    /**
     * Logs the failure with the building id and the HTTP status code. Any non-HTTP throwable, or
     * null, is logged as "null". It then shows the common error state.
     */
    fun handleError(t: Throwable?) {
        track(
            AnalyticsEvent.BUILDING_OPEN_ERROR, mapOf(
                "ID ЖК из ИК" to initParams.buildingId,
                "Код ошибки" to (t as? HttpException)?.code().toString()
            )
        )
        viewState = getCommonError()
        // handleError is not suspending, so the statistic report runs in its own coroutine.
        launch { sendStatisticError() }
    }

    /**
     * List failures only show a toast and leave the screen state alone. The throwable is not
     * inspected.
     */
    fun handleListLoadError(t: Throwable?) {
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.error_load_data)))
        launch { sendStatisticError() }
    }

    /**
     * Loader for the commercial card. It fetches the building together with the first page of
     * items rather than a legacy id. Unlike loadBuilding, it does not open a stories banner or
     * start the feedback campaign.
     */
    private fun loadCommercial() = launch(onError = { handleError(it) }) {
        viewState = State(
            type = State.Type.Loading,
            toolbarTitle = "",
            toolbarSubtitle = "",
            isCommercial = initParams.isCommercial,
            commercialList = listOf()
        )

        val buildingDeferred = getBuildingAsync()
        val listDeferred = getListAsync()

        val buildingResponse = buildingDeferred.await()
        // A null response or null data gives an empty list. An exception thrown while awaiting
        // still goes to handleError and fails the whole screen.
        val list = listDeferred.await()?.data ?: listOf()

        val buildingData = buildingResponse?.result
        val error = buildingResponse?.error

        // The same failure rule as loadBuilding, but the campaign is not started here.
        if (buildingData == null || error != null) {
            handleError(null)
            return@launch
        }
        val currentFilter = when (searchRepository.currentSearchType.value) {
            CurrentSearchType.FLATS -> searchRepository.currentFlatFilters.value
            else -> searchRepository.currentCommercialFilters.value
        }
        val mappedBuilding = mapper.map(buildingData, true, currentFilter)
        // oldId is the building id itself, so the panorama and tour actions receive this id in the
        // commercial case.
        viewState = State(
            oldId = initParams.buildingId.toInt(),
            toolbarTitle = mappedBuilding.buildingName,
            toolbarSubtitle = resourcesProvider.getString(
                R.string.apartment_buildings_guid,
                mappedBuilding.flatsCount,
                mappedBuilding.minPrice
            ),
            type = State.Type.Data(
                buildingContent = mappedBuilding,
                mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Loading
            ),
            isCommercial = initParams.isCommercial,
            commercialList = listMapper.map(list, CurrentSearchType.COMMERCIAL)
        )

        // The map stage matches loadBuilding: a failure is reported and gives an Empty map, and
        // success gives Data centered on the bounding box at zoom 16.
        val geoJson = try {
            buildingRepository.getBuildingOnMap(initParams.buildingId)
        } catch (e: Exception) {
            sendStatisticError()
            null
        }

        if (geoJson != null) {
            val objects = MapGlobal.parseGeoJson(geoJson)
            objects.addColorsToObjects()

            val section = objects.getCurrentSection()
            val geometry = section?.geometry ?: ComplexGeometry(objects.map { it.geometry })
            val minPoint = geometry.minPoint
            val maxPoint = geometry.maxPoint
            val centerPoint = GeoPoint(
                (maxPoint.latitude.value + minPoint.latitude.value) / 2,
                (maxPoint.longitude.value + minPoint.longitude.value) / 2
            )

            val position = CameraPosition(
                point = centerPoint, zoom = Zoom(16f), tilt = Tilt(0f)
            )
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Data(
                        geoJson = geoJson,
                        geoObjects = objects,
                        cameraPosition = position
                    )
                )
            )
        } else {
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    mapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Empty
                )
            )
        }
    }

    /**
     * Picks the loader from InitParams. Each call starts a new coroutine, which resets the state
     * to Loading.
     */
    fun getScreenData() {
        if (initParams.isCommercial) loadCommercial() else loadBuilding()
    }

    /**
     * Loads one more page of commercial items. A skeleton placeholder is shown at the end while
     * the page loads and is removed when the page arrives or fails. For example, 20 items become
     * 21 while loading, then 20 plus the new page.
     */
    fun loadNextCommercialList(page: Int) {
        launch(onError = { handleListLoadError(it) }) {
            val oldList = viewState.commercialList
            // A new list is built so the state gets a different list object rather than an altered
            // one.
            val newList = mutableListOf<FlatListItems>().apply {
                addAll(viewState.commercialList)
                add(FlatListItems.FlatSkeletonItem)
            }.toList()
            viewState = viewState.copy(commercialList = newList)
            val response = try {
                getListAsync(page).await()?.data
            } catch (e: Exception) {
                // Restores the list without the skeleton before rethrowing. onError then shows the
                // toast through handleListLoadError.
                viewState = viewState.copy(commercialList = oldList)
                throw e
            }
            when (response) {
                null -> {
                    // Null data counts as a failure: a toast is shown and the list goes back to
                    // its state before the skeleton.
                    handleListLoadError(null)
                    viewState = viewState.copy(commercialList = oldList)
                }
                else -> {
                    val mappedList = listMapper.map(response, CurrentSearchType.COMMERCIAL)
                    // Starts from oldList, not the current state, so the skeleton is not kept in
                    // the result.
                    val list = mutableListOf<FlatListItems>().apply {
                        addAll(oldList)
                        addAll(mappedList)
                    }.toList()
                    viewState = viewState.copy(commercialList = list)
                }
            }
        }
    }

    fun onArrowClick() {
        sendAction(Action.GoBack)
    }

    /**
     * Only records analytics; no navigation follows.
     */
    fun onBankClick() {
        track(
            AnalyticsEvent.BUILDING_BANK_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
    }

    /**
     * Builds the chat greeting from whichever texts are present. Both the banner title and the
     * toolbar title give the full template, only one of them gives a shorter template, and neither
     * gives an empty message.
     */
    fun onBannerClick(bannerItem: BuildingUi.BannerItem) {
        track(
            AnalyticsEvent.BUILDING_BANNER_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
        val message = when {
            bannerItem.title.isNotEmpty() && viewState.toolbarTitle.isNotEmpty() -> resourcesProvider.getString(
                R.string.question_chat_toolbar_text,
                bannerItem.title,
                (viewState.toolbarTitle)
            )
            bannerItem.title.isNotEmpty() -> resourcesProvider.getString(
                R.string.question_chat_toolbar_short,
                bannerItem.title
            )
            viewState.toolbarTitle.isNotEmpty() -> resourcesProvider.getString(
                R.string.question_chat_toolbar,
                (viewState.toolbarTitle)
            )
            else -> ""
        }
        sendAction(Action.OpenChat(message))
    }

    /**
     * The phone number comes from string resources, not from the building data.
     */
    fun onCallClick() {
        sendAction(Action.OpenPhone(resourcesProvider.getString(R.string.tel_number)))
    }

    fun onCommercialClick(item: FlatListItems.FlatItem) {
        sendAction(Action.OpenCommercial(item.id.toString()))
    }

    /**
     * Requires a loaded Data state. It flips the on-screen inCompare flag, then toggles the stored
     * comparison entry based on what preferences hold, not on the UI flag.
     */
    fun onCompareClick(coordinates: IntArray) {
        val buildingContent = (viewState.type as State.Type.Data).buildingContent
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                buildingContent = buildingContent.copy(inCompare = !buildingContent.inCompare)
            )
        )
        val currentBuildingId = initParams.buildingId.toInt()
        // The stored state decides both the toggle and which confirmation action is sent.
        val isInComparison = sharedPreferencesHelper.isInBuildingComparison(currentBuildingId)
        if (isInComparison) sharedPreferencesHelper.removeBuildingComparison(currentBuildingId)
        else sharedPreferencesHelper.addBuildingComparison(currentBuildingId)
        // The counts are read after the add or remove, so they already include this change. Only
        // the add confirmation carries the tap coordinates.
        sendAction(
            if (isInComparison) Action.ShowSuccessRemoveFromComparison(
                message = resourcesProvider.getString(R.string.remove_from_comparison),
                isLoggedIn = sharedPreferencesHelper.isLoggedIn,
                newFavCount = sharedPreferencesHelper.getNewFavCount(),
                newSavedSearchCount = sharedPreferencesHelper.newSavedSearchesCount,
                newBuildingComparisonCount = sharedPreferencesHelper.newBuildingComparisonsCount
            ) else Action.ShowSuccessAddToComparison(
                message = resourcesProvider.getString(R.string.add_to_comparison),
                coordinates,
                isLoggedIn = sharedPreferencesHelper.isLoggedIn,
                newFavCount = sharedPreferencesHelper.getNewFavCount(),
                newSavedSearchCount = sharedPreferencesHelper.newSavedSearchesCount,
                newBuildingComparisonCount = sharedPreferencesHelper.newBuildingComparisonsCount
            )
        )
        track(
            AnalyticsEvent.BUILDING_COMPARE_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
    }

    /**
     * Finds the decoration's name by id and falls back to an empty title if no decoration matches.
     */
    fun onDecorationClick(id: Int) {
        val mappedBuilding = (viewState.type as State.Type.Data)
        val decos = mappedBuilding.buildingContent.decorations
        sendAction(Action.OpenDecoration(id, decos.firstOrNull { it.id == id }?.name ?: ""))
    }

    /**
     * Requires a loaded Data state. It opens the description with the building name as its
     * subtitle.
     */
    fun onDescriptionCLick() {
        track(
            AnalyticsEvent.BUILDING_DESCRIPTION_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
        sendAction(
            Action.OpenDescription(
                resourcesProvider.getString(R.string.flat_list_description_header),
                viewState.toolbarTitle,
                (viewState.type as State.Type.Data).buildingContent.description
            )
        )
    }

    /**
     * "storerooms" and "parking" map to the PANTRY and PARKING search types and send a null
     * filter. Any other non-empty value is passed through as the filter with a null type.
     */
    fun onFlatTypeSelected(filterType: String) {
        val type = when {
            filterType == "storerooms" -> CurrentSearchType.PANTRY
            filterType == "parking" -> CurrentSearchType.PARKING
            else -> null
        }
        sendAction(
            Action.OpenFlatList(
                when {
                    // An empty filterType also becomes a null filter, so it opens the unfiltered
                    // list.
                    filterType.isEmpty() || filterType == "storerooms" || filterType == "parking" -> null
                    else -> filterType
                },
                initParams.buildingId,
                type,
                viewState.toolbarTitle,
                "",
                (viewState.type as State.Type.Data).buildingContent.flats.firstOrNull { it.filter == filterType }?.subtitle?.substringBefore(',')?.filter { it.isDigit() }.toString()
            )
        )
        // The analytics value is the raw filter in upper case, including an empty string.
        track(
            AnalyticsEvent.BUILDING_FLAT_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId,
                "Комнатность" to filterType.uppercase(),
            )
        )
    }

    fun onFullDescriptionClick(banner: BuildingUi.BannerItem) {
        track(
            AnalyticsEvent.BUILDING_PROMO_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
        sendAction(
            Action.OpenBannerDescription(
                banner.title,
                banner.description
            )
        )
    }

    /**
     * Passes the tapped index so the viewer opens on that image.
     */
    fun onImageClick(urls: List<String>, position: Int) {
        track(
            AnalyticsEvent.BUILDING_RENDER_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
        sendAction(Action.OpenImagesViewer(urls, position))
    }

    /**
     * Each media type opens its own screen. Camera and Tour taps send no analytics event.
     */
    fun onMediaClick(mediaType: MediaInfoItem.MediaType) {
        when (mediaType) {
            MediaInfoItem.MediaType.Furnishing -> {
                track(
                    AnalyticsEvent.BUILDING_FURNISHING_CLICK, mapOf(
                        "ID ЖК из ИК" to initParams.buildingId
                    )
                )
                sendAction(Action.OpenFurnishing)
            }
            is MediaInfoItem.MediaType.OnMap -> {
                track(
                    AnalyticsEvent.BUILDING_LOCATION_CLICK, mapOf(
                        "ID ЖК из ИК" to initParams.buildingId
                    )
                )
                // GeoJSON is forwarded only when the mini map has reached Data. In the Loading or
                // Empty state the map screen receives null.
                sendAction(
                    Action.OpenMap(
                        initParams.buildingId,
                        (viewState.type as State.Type.Data).buildingContent.description,
                        mediaType.latLng,
                        (viewState.type as State.Type.Data).mapState.let {
                            when (it) {
                                is ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Data -> it.geoJson
                                else -> null
                            }
                        }
                    )
                )
            }
            is MediaInfoItem.MediaType.Camera -> {
                // The camera list comes from the first Camera entry in the loaded media, not from
                // the tapped mediaType. The non-null cast needs such an entry to exist.
                val cameras = (viewState.type as State.Type.Data).buildingContent.media.firstOrNull {
                    it.infoType is MediaInfoItem.MediaType.Camera
                }?.infoType as MediaInfoItem.MediaType.Camera
                sendAction(
                    Action.OpenCamera(
                        viewState.toolbarTitle,
                        cameras.cameras
                    )
                )
            }
            is MediaInfoItem.MediaType.Panorama -> {
                track(
                    AnalyticsEvent.BUILDING_PANORAMA_CLICK, mapOf(
                        "ID ЖК из ИК" to initParams.buildingId
                    )
                )
                // oldId.toString turns a null oldId into "null".
                sendAction(
                    Action.OpenPanorama(
                        viewState.oldId.toString(),
                        viewState.toolbarTitle,
                        mediaType.url
                    )
                )
            }
            is MediaInfoItem.MediaType.Progress -> {
                track(
                    AnalyticsEvent.BUILDING_PROGRESS_CLICK, mapOf(
                        "ID ЖК из ИК" to initParams.buildingId
                    )
                )
                sendAction(Action.OpenProgress(initParams.buildingId, viewState.toolbarTitle))
            }
            is MediaInfoItem.MediaType.Tour -> {
                sendAction(
                    Action.OpenTour(
                        viewState.oldId.toString(),
                        viewState.toolbarTitle,
                        mediaType.url
                    )
                )
            }
        }
    }

    /**
     * Outside commercial search, opens the building's parameters screen. Its minPrice comes from
     * the flats entry with an empty filter and is parsed as in onFlatTypeSelected. In commercial
     * search it opens search instead.
     */
    fun onParamsClick() {
        if (searchRepository.currentSearchType.value != CurrentSearchType.COMMERCIAL) sendAction(
            Action.OpenParams(
                initParams.buildingId,
                null,
                viewState.toolbarTitle,
                resourcesProvider.getString(ru.bravilor.R.string.building_list_params_subtitle),
                (viewState.type as State.Type.Data).buildingContent.flats.firstOrNull { it.filter.isEmpty() }?.subtitle?.substringBefore(',')?.filter { it.isDigit() }.toString()
            )
        ) else sendAction(Action.OpenSearch)
    }

    /**
     * Requires a loaded Data state. It shares the description text together with the share link.
     */
    fun onShareClick() {
        track(
            AnalyticsEvent.BUILDING_SHARE_CLICK, mapOf(
                "ID ЖК из ИК" to initParams.buildingId
            )
        )
        sendAction(
            Action.Share(
                (viewState.type as State.Type.Data).buildingContent.description,
                (viewState.type as State.Type.Data).buildingContent.shareLink
            )
        )
    }

    /**
     * Clears the list first, so the UI shows no items while the new sort loads. The sort is set
     * before requesting page 1, so the request uses it. On failure the list stays empty.
     */
    fun onSortSelected(selectedSort: String) {
        launch(onError = { handleListLoadError(it) }) {
            viewState = viewState.copy(commercialList = listOf())
            currentSort = selectedSort
            val response = getListAsync().await()?.data
            when (response) {
                null -> handleListLoadError(null)
                else -> viewState = viewState.copy(commercialList = listMapper.map(response, CurrentSearchType.COMMERCIAL))
            }
        }
    }

    /**
     * Requires a loaded Data state.
     */
    fun onVideoClick() {
        sendAction(Action.OpenVideo((viewState.type as State.Type.Data).buildingContent.videoUrl))
    }

    /**
     * Screen arguments. buildingId must be numeric because several calls convert it with toInt.
     */
    data class InitParams(
        val buildingId: String,
        val isCommercial: Boolean,
        val fromStories: Boolean
    )

    /**
     * Whole screen state. commercialList is filled only by the commercial loader, paging and
     * sorting. oldId stays null until loadBuilding sets it from the lookup.
     */
    data class State(
        val oldId: Int? = null,
        val toolbarTitle: String,
        val toolbarSubtitle: String,
        val type: Type,
        val isCommercial: Boolean,
        val commercialList: List<FlatListItems>,
        val sortTitle: Int? = null
    ) {
        /**
         * Body state. It is Loading while fetching and then becomes Data or Error.
         */
        sealed class Type {
            data object Loading : Type()
            /**
             * Loaded content. The mini map has its own state inside it, so the map can finish
             * after the content is shown.
             */
            data class Data(
                val buildingContent: BuildingUi,
                val mapState: ru.bravilor.presentation.base.compose.elements.map.MiniMapState = ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Loading
            ) : Type()

            /**
             * Error card content, with the image given as a drawable resource id.
             */
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    /**
     * One-shot events sent through sendAction for the view to handle, such as navigation, toasts
     * and sharing.
     */
    interface Action {
        object GoBack : Action
        class ShowToast(val text: String) : Action
        /**
         * Add confirmation. It carries the tap coordinates and the badge counts after the change.
         */
        class ShowSuccessAddToComparison(
            val message: String,
            val coordinates: IntArray,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action

        class ShowSuccessRemoveFromComparison(
            val message: String,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action

        class OpenPhone(val phone: String) : Action
        class OpenChat(val message: String) : Action
        class OpenVideo(val url: String) : Action
        class OpenProgress(val id: String, val title: String) : Action
        class OpenPanorama(val id: String, val title: String, val url: String) : Action
        object OpenFurnishing : Action
        /**
         * Map screen arguments. geoJson is null when the mini map has not loaded.
         */
        class OpenMap(
            val id: String,
            val title: String,
            val latLng: GeoPoint,
            val geoJson: String?
        ) : Action

        class OpenCamera(
            val title: String,
            val cameras: List<CameraItem>
        ) : Action

        class OpenTour(val id: String, val title: String, val url: String) : Action
        class OpenImagesViewer(val urls: List<String>, val startPosition: Int) : Action
        class OpenBannerDescription(val title: String, val description: String) : Action
        class OpenDescription(val title: String, val subtitle: String, val description: String) :
            Action
        class OpenCommercial(val id: String) : Action
        class OpenDecoration(val id: Int, val title: String) : Action
        /**
         * Flat list arguments. type is set only for pantry and parking, and minPrice may be the
         * string "null".
         */
        class OpenFlatList(
            val filter: String?,
            val id: String,
            val type: CurrentSearchType?,
            val title: String,
            val subtitle: String,
            val minPrice: String
        ) : Action
        class OpenParams(
            val buildingId: String,
            val filter: String?,
            val buildingTitle: String,
            val buildingSubtitle: String,
            val minPrice: String
        ) : Action
        class Share(val title: String, val url: String) : Action
        object OpenSearch : Action
    }
}
