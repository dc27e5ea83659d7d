/*
 * Drives the flat card screen: it loads one flat, publishes it as an immutable State and turns
 * user taps into one-off Actions for the UI. Construction calls loadContent, which picks the
 * commercial or regular loading path from InitParams. Each path moves the state from Loading to
 * either Data or a shared error state. Regular flats with a window plan then fetch map geometry
 * and fill in the mini-map. Most click handlers read and copy the current Data state, so they
 * expect loading to have succeeded; reservation, favourites and mortgage results all pass through
 * that same state.
 */
package ru.bravilor.presentation.flat.card

import retrofit2.HttpException
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapGlobal
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom
import ru.bravilor.R
import ru.bravilor.data.flat.commercial.model.remote.response.toNewApiResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.compatibility.GetOldIdForFlatUseCase
import ru.bravilor.domain.flat.commercial.CommercialFlatRepository
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.UxFeedbackCampaign
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.map.MiniMapState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.interfaces.OnClickSerializable
import ru.bravilor.presentation.base.listeners.OpenAuthOnClickListener
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.ext.addColorsToObjects
import ru.bravilor.presentation.ext.getCurrentSection
import ru.bravilor.presentation.flat.card.model.CameraItem
import ru.bravilor.presentation.flat.card.model.FlatUi
import ru.bravilor.presentation.flat.card.model.FlatUiMapper
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.flat.card.model.PaymentVariantItem
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.utils.FormatUtils

/**
 * All dependencies arrive through the constructor. initParams, userDataRepository,
 * sharedPreferencesHelper and resourcesProvider are internal rather than private, so other code in
 * the same module can reach them.
 */
class FlatViewModel(
    internal val initParams: InitParams,
    private val repository: FlatRepository,
    private val commercialFlatRepository: CommercialFlatRepository,
    private val getOldIdForFlat: GetOldIdForFlatUseCase,
    internal val userDataRepository: UserDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: FlatUiMapper,
    internal val sharedPreferencesHelper: SharedPreferencesHelper,
    internal val resourcesProvider: ResourcesProvider
) : BaseViewModel<FlatViewModel.State, FlatViewModel.Action>() {

    /**
     * flatId is kept as a string because commercial repository calls take it as is. The regular
     * repository, the old-id lookup and the commercial oldId parse it with toInt, which throws for
     * a non-numeric id.
     */
    data class InitParams(
        val flatId: String,
        val isCommercial: Boolean
    )

    /**
     * oldId is used for reserving and for the panorama and tour screens; it is null while loading
     * and in the error state. The toolbar texts are empty during Loading.
     */
    data class State(
        val oldId: Int?,
        val toolbarTitle: String,
        val toolbarSubtitle: String,
        val type: Type
    ) {
        /**
         * Handlers that cast the type to Data assume loading has already finished successfully;
         * during Loading or Error that cast throws.
         */
        sealed class Type {
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()

            /**
             * mortgageParams is set only by onMortgageResult. mapState is replaced only by
             * loadFlat, and only once the map geometry parses.
             */
            data class Data(
                val flatContent: FlatUi,
                val mortgageParams: ConfirmParams? = null,
                val isCommercial: Boolean,
                val mapState: MiniMapState
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        class UpdateCountersOnSuccessAction(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action

        class OpenPhone(val phone: String) : Action
        class OpenDecoration(val id: Int, val title: String) : Action
        class OpenMap(
            val id: String,
            val title: String,
            val latLng: GeoPoint,
            val geoJson: String?
        ) : Action

        class OpenCamera(val title: String, val cameras: List<CameraItem>) : Action
        class OpenPanorama(val id: String, val title: String, val url: String) : Action
        class OpenProgress(val id: String, val title: String) : Action
        class OpenTour(val id: String, val title: String, val url: String) : Action
        class ShowImages(val urls: List<String>, val position: Int) : Action
        class ShowAuthRequest(
            val toolbarTitle: String?,
            val blockTitle: String?,
            val blockSubtitle: String?,
            val blockImageResource: Int?,
            val blockButton: String?,
            val blockListener: OnClickSerializable?,
            val blockCancelButton: String?,
            val noHistory: Boolean
        ) : Action

        class ShowToast(val data: ToastUi) : Action
        class Share(val title: String, val url: String) : Action
        class ShowUnSuccessReserveDialog(val flatId: Int) : Action
        class OpenMortgage(
            val flatId: String,
            val price: Int,
            val title: String,
            val canReserve: Boolean
        ) : Action

        class OpenMortgageConfirm(val mortgageParams: ConfirmParams) : Action

        object ShowSuccessReserveDialog : Action
        class ShowReservationCommercialDialog(
            val title: String,
            val description: String,
            val phone: String
        ) : Action

        class OpenFurnishing(val title: String) : Action
        class ShowAddAnimation(val viewLocation: IntArray) : Action
    }

    /**
     * Loading starts as soon as the view model is created, so no separate start call is needed.
     */
    init {
        loadContent()
    }

    /**
     * Both loaders first reset the state to Loading, so calling this again restarts loading from
     * scratch.
     */
    fun loadContent() {
        if (initParams.isCommercial) {
            loadCommercialFlat()
        } else {
            loadFlat()
        }
    }

    /**
     * Builds the error state from string resources. It keeps the current toolbar title and
     * subtitle and clears oldId. During loading those titles are empty, because both loaders reset
     * them first.
     */
    private fun getCommonError() = State(
        null,
        viewState.toolbarTitle,
        viewState.toolbarSubtitle,
        State.Type.Error(
            resourcesProvider.getString(R.string.common_loading_error),
            resourcesProvider.getString(R.string.common_loading_error_description),
            resourcesProvider.getString(R.string.common_loading_error_button),
            R.drawable.drawable_error,
        )
    )


    /**
     * Both async helpers parse flatId with toInt. loadFlat starts them together so the two
     * requests overlap.
     */
    private fun getFlatAsync() = async { repository.getFlat(initParams.flatId.toInt()) }

    private fun getOldIdAsync() = async { getOldIdForFlat(initParams.flatId.toInt()) }

    /**
     * Replaces whatever is shown with the common error state and reports the failure in a separate
     * coroutine; the throwable itself is not read.
     */
    internal fun handleError(t: Throwable?) {
        viewState = getCommonError()
        launch { sendStatisticError() }
    }

    /**
     * Serves as the onError handler for the request that onFavClick starts. Inside a new coroutine
     * it sets inFav to true, shows an error toast and reports the failure.
     */
    internal fun handleFavError(t: Throwable?) {
        launch {
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    flatContent = (viewState.type as State.Type.Data).flatContent.copy(inFav = true)
                )
            )
            sendAction(
                Action.ShowToast(
                    ToastUi(
                        resourcesProvider.getString(R.string.add_to_favourite_error),
                        ToastUi.ToastType.ERROR
                    )
                )
            )
            sendStatisticError()
        }
    }

    /**
     * Handles thrown reservation failures through onReserveClick's onError, and also unusable
     * responses from reserveFlat, which pass null. The code() call is made only for an
     * HttpException. For null or any other throwable, the safe call yields null and toString turns
     * it into the text "null".
     */
    internal fun handleReserveError(t: Throwable?) {
        track(
            Analytics.AnalyticsEvent.FLAT_RESERVE_ERROR,
            mapOf(
                "ID квартиры из ИК" to initParams.flatId,
                "Код ошибки" to (t as? HttpException)?.code().toString()
            )
        )
        launch {
            sendAction(
                Action.ShowToast(
                    ToastUi(
                        resourcesProvider.getString(R.string.add_to_favourite_error),
                        ToastUi.ToastType.ERROR
                    )
                )
            )
            sendStatisticError()
        }
    }

    /**
     * Commercial path: one request, converted with toNewApiResponse and then mapped to FlatUi. The
     * mini-map stays Loading, because only loadFlat fetches map geometry.
     */
    private fun loadCommercialFlat() {
        launch(onError = ::handleError) {
            viewState = State(null, "", "", State.Type.Loading)
            val commercialFlatResponse = commercialFlatRepository.getCommercialFlatSimple(initParams.flatId)
            val commercialFlat =
                commercialFlatResponse?.result?.toNewApiResponse(
                    resourcesProvider.resources
                )

            val error = commercialFlatResponse?.error

            // A missing body, a missing result or a present error field all lead to the common
            // error state.
            if (commercialFlat == null || error != null) {
                handleError(null)
            } else {
                // For commercial flats, oldId is flatId parsed to Int. The toolbar title is the
                // rooms title and the formatted area string joined by one space.
                viewState = State(
                    initParams.flatId.toInt(),
                    "${commercialFlat.roomsTitle} ${
                        resourcesProvider.getString(
                            R.string.area_full,
                            FormatUtils.getAreaAllFormatted(commercialFlat.area)
                        )
                    }",
                    commercialFlat.objectTitle ?: "",
                    State.Type.Data(
                        mapper.map(commercialFlat),
                        null,
                        true,
                        MiniMapState.Loading
                    )
                )
            }
        }
    }

    /**
     * Regular path: the old id and the flat are requested concurrently and the card is shown. The
     * map geometry is fetched only after that, so the card does not wait for it.
     */
    private fun loadFlat() {
        launch(onError = ::handleError) {
            viewState = State(null, "", "", State.Type.Loading)
            // The old-id request starts before the flat is awaited, so both requests run at once.
            val oldId = getOldIdAsync()
            val flatResponse = getFlatAsync().await()
            val flatId = oldId.await()

            val flat = flatResponse?.result
            val error = flatResponse?.error
            if (flat == null || error != null) {
                handleError(null)
            } else {
                val mappedFlat = mapper.map(flat)
                // hasWindowPlan decides whether map geometry is requested at all.
                val isVisible = mappedFlat.hasWindowPlan
                viewState = State(
                    flatId,
                    "${flat.roomsTitle} ${
                        resourcesProvider.getString(
                            R.string.area_full,
                            FormatUtils.getAreaAllFormatted(flat.area)
                        )
                    }",
                    flat.objectTitle ?: "",
                    State.Type.Data(mappedFlat, null, false, MiniMapState.Loading)
                )
                // Without a window plan, the mini-map stays Loading and the coroutine returns
                // early. The campaign starts here because return@launch skips the call at the end.
                if (!isVisible) {
                    startCampaign(UxFeedbackCampaign.UxFeedbackEvent.FLAT_OPEN)
                    return@launch
                }

                // A failed map request is reported but does not end loading. The card stays
                // visible and the mini-map remains Loading.
                val mapResponse = try {
                    repository.getFlatMap(initParams.flatId.toInt())?.result
                } catch (e: Exception) {
                    sendStatisticError()
                    null
                }

                mapResponse?.let {
                    // The raw geometry text is also stored in the map state; onMediaClick later
                    // passes it on to OpenMap.
                    val mapObjects = MapGlobal.parseGeoJson(it).apply { addColorsToObjects() }
                    val section = mapObjects.getCurrentSection()
                    // Uses the current section's geometry when one is found; otherwise it combines
                    // the geometries of all objects. For example, a latitude range of 55.70 to
                    // 55.80 puts the camera at 55.75. Zoom is fixed at 16 and tilt at 0.
                    val zoom = section?.geometry ?: ComplexGeometry(mapObjects.map { it.geometry })
                    // Center the camera on the middle of the geometry's bounding box
                    val geogPointCameraPosition = CameraPosition(
                        GeoPoint(
                            latitude = (zoom.maxPoint.latitude.value + zoom.minPoint.latitude.value) / 2,
                            longitude = (zoom.maxPoint.longitude.value + zoom.minPoint.longitude.value) / 2
                        ),
                        Zoom(16f),
                        Tilt(0f)
                    )
                    // Only mapState changes here; the flat content set earlier is kept. The cast
                    // assumes the state is still Data after the map request.
                    viewState = viewState.copy(
                        type = (viewState.type as State.Type.Data).copy(
                            mapState = MiniMapState.Data(
                                mapObjects,
                                it,
                                geogPointCameraPosition
                            )
                        )
                    )
                }
            }
            // Reached after the map step and also after the error branch, since handleError does
            // not leave the coroutine.
            startCampaign(UxFeedbackCampaign.UxFeedbackEvent.FLAT_OPEN)
        }
    }

    /**
     * Throwing on a missing result or an error sends the failure to onReserveClick's onError
     * handler. Null title, text or phone fields become empty strings in the dialog.
     */
    private suspend fun reserveCommercial() {
        val reservedResponse = commercialFlatRepository.phoneReserved(initParams.flatId)
        val commercialFlat = reservedResponse?.result
        val error = reservedResponse?.error
        if (commercialFlat == null || error != null) {
            throw Throwable()
        } else {
            sendAction(
                Action.ShowReservationCommercialDialog(
                    commercialFlat.title ?: "",
                    commercialFlat.text ?: "",
                    commercialFlat.phone ?: ""
                )
            )
        }
    }

    /**
     * If onMortgageResult stored mortgage parameters earlier, reservation goes to the mortgage
     * confirmation screen instead of reserving directly.
     */
    private suspend fun reserveFlat() {
        val mortgageParams = (viewState.type as State.Type.Data).mortgageParams
        if (mortgageParams != null) {
            sendAction(Action.OpenMortgageConfirm(mortgageParams))
            return
        }
        // A null oldId is sent as -1.
        val oldId = viewState.oldId ?: -1
        val reservFlat = repository.reserveFlat(oldId, false)
        val reserved = reservFlat?.result
        val error = reservFlat?.error

        // A missing result or an error goes to handleReserveError with null. True shows the
        // success dialog and logs the reservation. False shows the unsuccessful dialog with flatId
        // parsed to Int.
        when {
            reserved == null || error != null -> {
                handleReserveError(null)
            }

            reserved -> {
                sendAction(Action.ShowSuccessReserveDialog)
                track(
                    Analytics.AnalyticsEvent.RESERVATION_EVENT,
                    mapOf(
                        "ID квартиры из ИК" to initParams.flatId,
                        "Откуда" to "Карточка квартиры"
                    )
                )
            }

            else -> sendAction(Action.ShowUnSuccessReserveDialog(initParams.flatId.toInt()))
        }
    }

    fun onArrowClick() = sendAction(Action.GoBack)

    /**
     * The phone number comes from a string resource, not from the flat data.
     */
    fun onCallClick() {
        sendAction(Action.OpenPhone(resourcesProvider.getString(R.string.phone)))
    }

    /**
     * Only items equal to the chosen one get isChecked set to true. For example, with three
     * variants and the second chosen, the first and third become unchecked.
     */
    fun onPaymentItemSelected(item: PaymentVariantItem) {
        val newList = (viewState.type as State.Type.Data).flatContent.paymentVariants.map { it.copy(isChecked = it == item) }
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                flatContent = (viewState.type as State.Type.Data).flatContent.copy(
                    paymentVariants = newList
                )
            )
        )
        // Choosing the credit variant also opens the mortgage screen. It uses the price,
        // description and reservability from the content just updated.
        if (item.type == PaymentVariantItem.Type.CREDIT) {
            val flat = (viewState.type as State.Type.Data).flatContent
            sendAction(Action.OpenMortgage(initParams.flatId, flat.defaultPrice, flat.description, flat.canReserve))
        }
    }

    /**
     * The click is tracked first, then the login flag decides the route. Logged-in users reserve
     * through the commercial or regular path; everyone else gets an auth request.
     */
    fun onReserveClick() {
        launch(onError = ::handleReserveError) {
            track(
                Analytics.AnalyticsEvent.FLAT_RESERVE_CLICK,
                mapOf("ID квартиры из ИК" to initParams.flatId)
            )
            when {
                sharedPreferencesHelper.isLoggedIn -> {
                    when {
                        initParams.isCommercial -> reserveCommercial()
                        else -> reserveFlat()
                    }
                }

                else -> {
                    // The auth listener receives the current mortgageParams, which may be null.
                    // The cast here also requires the Data state.
                    sendAction(
                        Action.ShowAuthRequest(
                            resourcesProvider.getString(R.string.flat_reserve_title),
                            resourcesProvider.getString(R.string.you_need_auth),
                            resourcesProvider.getString(R.string.common_auth_request_subtitle),
                            R.drawable.drawable_forbidden,
                            resourcesProvider.getString(R.string.common_auth_request_button),
                            OpenAuthOnClickListener(true, (viewState.type as State.Type.Data).mortgageParams),
                            resourcesProvider.getString(R.string.common_auth_request_cancel_button),
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * The title is looked up among the decorations by id; if none matches, an empty title is sent.
     */
    fun onDecorationClick(id: Int) {
        val title = (viewState.type as State.Type.Data).flatContent.decorations.firstOrNull {
            it.id == id
        }?.name
        sendAction(Action.OpenDecoration(id, title.orEmpty()))
    }

    /**
     * Each media type maps to one navigation action. The map case passes the geometry text only
     * when the mini-map reached its Data state, otherwise null.
     */
    fun onMediaClick(mediaType: MediaInfoItem.MediaType) = when (mediaType) {
        is MediaInfoItem.MediaType.OnMap -> {
            sendAction(
                Action.OpenMap(
                    initParams.flatId,
                    (viewState.type as State.Type.Data).flatContent.description,
                    mediaType.latLng,
                    ((viewState.type as State.Type.Data).mapState as? MiniMapState.Data)?.geoJson
                )
            )
        }

        is MediaInfoItem.MediaType.Panorama -> {
            // Panorama and tour screens are keyed by oldId converted to a string and titled with
            // the toolbar title.
            sendAction(
                Action.OpenPanorama(
                    viewState.oldId.toString(),
                    viewState.toolbarTitle,
                    mediaType.url
                )
            )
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

        is MediaInfoItem.MediaType.Camera -> {
            // Cameras come from the first Camera entry in the flat's media list rather than from
            // the mediaType argument.
            val cameras = (((viewState.type as State.Type.Data).flatContent.media.find {
                it.infoType is MediaInfoItem.MediaType.Camera
            }?.infoType) as MediaInfoItem.MediaType.Camera).cameras
            sendAction(Action.OpenCamera(viewState.toolbarTitle, cameras))
        }

        MediaInfoItem.MediaType.Furnishing -> {
            sendAction(Action.OpenFurnishing(viewState.toolbarTitle))
        }

        is MediaInfoItem.MediaType.Progress -> {
            sendAction(Action.OpenProgress(initParams.flatId, viewState.toolbarTitle))
        }
    }

    fun onShareClick() {
        val flatContent = (viewState.type as State.Type.Data).flatContent
        sendAction(Action.Share(flatContent.description, (viewState.type as State.Type.Data).flatContent.shareLink))
    }

    fun onShowImagesClick(urls: List<String>, position: Int) {
        sendAction(Action.ShowImages(urls, position))
    }

    /**
     * The state is updated before the request is made. For example, if inFav is false, the add
     * animation plays, the state flips to true and toggleFavorite receives false, the value from
     * before the flip. Failures go to handleFavError.
     */
    fun onFavClick(coordinates: IntArray) {
        val inFav = (viewState.type as State.Type.Data).flatContent.inFav
        if (!inFav) {
            sendAction(Action.ShowAddAnimation(coordinates))
        }
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                flatContent = (viewState.type as State.Type.Data).flatContent.copy(
                    inFav = !inFav
                )
            )
        )
        launch(onError = ::handleFavError) {
            toggleFavorite(inFav)
        }
    }

    /**
     * Stores the mortgage result for reserveFlat and updates the monthly payment of every credit
     * variant. A null result clears mortgageParams and sets an empty monthly payment.
     */
    fun onMortgageResult(confirmParams: ConfirmParams?) {
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                flatContent = (viewState.type as State.Type.Data).flatContent.copy(
                    paymentVariants = (viewState.type as State.Type.Data).flatContent.paymentVariants.map {
                        if (it.type == PaymentVariantItem.Type.CREDIT) {
                            it.copy(monthlyPay = confirmParams?.monthlyPay.orEmpty())
                        } else {
                            it
                        }
                    }
                ),
                mortgageParams = confirmParams
            )
        )
    }
}
