/*
 * Converts building data from the building-card use case and the search repository into the older
 * response models, Building and BuildingListResult. Both public methods start a coroutine on the
 * injected IO scope and report only through callbacks, never through return values, so callbacks
 * run inside that coroutine. getBuildingInfo rebuilds one building with its flat, mortgage,
 * decoration and webcam maps, and getBuildings turns a batch of ids into BuildingItem rows. Any
 * exception thrown while loading or mapping is passed to onError. Apart from its injected
 * dependencies, the class holds no state.
 */
package ru.bravilor.domain.cabinet.comparison

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlinx.coroutines.launch


import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.bravilor.data.building.model.remote.response.BuildingCardResult
import ru.bravilor.data.oldapi.response.Building
import ru.bravilor.data.oldapi.response.BuildingItem
import ru.bravilor.data.oldapi.response.BuildingListResult
import ru.bravilor.data.oldapi.response.DecorationItem
import ru.bravilor.data.oldapi.response.EProgramItem
import ru.bravilor.data.oldapi.response.FlatStat
import ru.bravilor.data.oldapi.response.Image
import ru.bravilor.data.oldapi.response.WebCamItem
import ru.bravilor.domain.building.GetBuildingUseCase
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.base.viewmodel.ScopeProvider

class ComparisonBridgeInteractor : KoinComponent {

    /**
     * Koin resolves these dependencies lazily, on first access inside a call, not when the
     * interactor is built.
     */
    private val searchRepository: SearchRepository by inject()
    private val scope: ScopeProvider by inject()
    private val getBuildingUseCase: GetBuildingUseCase by inject()


    /**
     * A response counts as a success only when its result is non-null and its error is null. Any
     * other response throws IllegalStateException, which the catch block below turns into an
     * onError call.
     */
    fun getBuildingInfo(
        id: Int,
        onResponse: (BuildingCardResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // An id of -1 is the empty-slot marker, so neither callback fires and the caller gets no
        // answer at all.
        if (id == -1) return
        scope.ioScope.launch {
            try {

                val response = getBuildingUseCase.invoke(id)

                if (response?.result != null && response.error == null) {
                    val result = response.result

                    val buildingModel = Building()
                    buildingModel.id = result?.id.toString()
                    buildingModel.title = result?.title ?: ""
                    buildingModel.subway_color_hex = result?.subwayHex ?: ""
                    buildingModel.subway_distance = result?.distance ?: ""
                    buildingModel.description = result?.description ?: ""
                    buildingModel.cnt = result?.flats ?: 0
                    buildingModel.parking_cnt = result?.parking ?: 0
                    buildingModel.pantry_cnt = result?.pantry ?: 0
                    buildingModel.setPrice_min(result?.min?.toDouble() ?: 0.0)
                    buildingModel.completion_type = result?.completion ?: ""
                    buildingModel.lat = result?.latitude ?: ""
                    buildingModel.lon = result?.longitude ?: ""
                    // When images is absent, photos stays null rather than becoming an empty list.
                    buildingModel.photos = result?.images?.map {
                        Image().apply { image = it }
                    }

                    // Flat stats are keyed by entry title, with a missing title stored as "". A
                    // later entry with the same title replaces an earlier one, so two entries
                    // titled "1-room" leave only the second.
                    val flatsHashMap: HashMap<String, FlatStat> = HashMap()
                    result?.list?.forEach {
                        val key: String = it.title ?: ""
                        val flat = FlatStat()
                        // Only the first rooms value of the entry's filter is kept as the key; an
                        // empty or missing rooms list gives null.
                        flat.key = it.filter?.rooms?.let { it1 -> it1.firstOrNull() }
                        flat.setPrice_min(it.min?.toString() ?: "")
                        flat.completion_type = it.completion ?: ""
                        flatsHashMap[key] = flat
                    }
                    buildingModel.flats = flatsHashMap


                    // Mortgage programs are keyed by bank name, so a repeated name keeps only the
                    // last bank.
                    val mortgageHashMap: HashMap<String, EProgramItem> = HashMap()
                    result?.banks?.forEach {
                        val key: String = it.name ?: ""
                        val programItem = EProgramItem()
                        programItem.bank_id = it.id ?: 0
                        programItem.program_name = it.name ?: ""
                        // Keep only the digits and decimal point of the rate text, a rate in percent
                        programItem.min_rate =
                            it.minRate?.filter { it.isDigit() || it == '.' }?.toString()?.toDoubleOrNull()
                                ?: 0.0
                        // Worked example: "от 7.5%" keeps "7.5", so the rate is 7.5; "10" gives 10.0.
                        mortgageHashMap[key] = programItem
                    }
                    buildingModel.mortgage = mortgageHashMap

                    buildingModel.has_constructions = result?.media?.progress ?: false
                    buildingModel.has_web_cam = result?.media?.camera?.isNotEmpty() ?: false
                    // The panorama flag depends only on whether the panorama object exists, not on
                    // its contents.
                    buildingModel.has_panorama = result?.media?.panorama != null
                    buildingModel.has_furnishings = result?.media?.furnishing ?: false
                    buildingModel.showroom = result?.media?.tour ?: ""

                    // The finished flag is true only when at least one decoration exists; a null
                    // or empty list gives false.
                    buildingModel.has_finished = result?.decorations?.isNotEmpty() ?: false

                    buildingModel.url_bravilor = result?.slug ?: ""

                    buildingModel.decoration = result?.decorations?.map {
                        DecorationItem().apply {
                            this.id = it.id.toString()
                            this.title = it.name ?: ""
                            this.image = it.image ?: ""
                        }
                    }

                    // Coordinates are parsed from the same strings stored in lat and lon. A
                    // missing value becomes 0.0, but a non-numeric string throws
                    // NumberFormatException and the whole card goes to onError.
                    buildingModel.pos = GeoPoint(Latitude(result?.latitude?.toDouble() ?: 0.0), Longitude(result?.longitude?.toDouble() ?: 0.0))

                    // Webcams are keyed by name, so cameras with the same name collapse into one
                    // entry.
                    val camMap: HashMap<String, WebCamItem> = HashMap()
                    result?.media?.camera?.forEach {
                        val key: String = it.name ?: ""
                        val webCamItem = WebCamItem()
                        webCamItem.url = it.url ?: ""
                        webCamItem.title = it.name ?: ""
                        camMap[key] = webCamItem
                    }
                    buildingModel.web_cam = camMap


                    onResponse.invoke(BuildingCardResult(buildingModel))
                } else {
                    throw IllegalStateException()
                }
            } catch (e: Throwable) {
                onError.invoke(e)
            }
        }
    }

    /**
     * A null ids list does nothing and fires no callback.
     */
    fun getBuildings(
        ids: List<Int>?,
        onResponse: (BuildingListResult) -> Unit,
        onError: (Throwable) -> Unit,

        ) {

        ids?.let { ids ->
            scope.ioScope.launch {
                // The request passes the fixed arguments 1 and "price" on every call.
                try {
                    // -1 marks an empty comparison slot
                    val searchResult =
                        searchRepository.getBuildingsByIds(ids.filter { it != -1 }, 1, "price")

                    val buildingList = BuildingListResult()
                    // Both counts take the same total, so count_flats equals the building count
                    // rather than a sum of flats.
                    buildingList.count = searchResult?.total ?: 0
                    buildingList.count_flats = searchResult?.total ?: 0

                    val buildingItems: ArrayList<BuildingItem> = arrayListOf()
                    // BuildingItem is built by position: distance.type fills two adjacent slots,
                    // and the last three slots after subwayHex are completion, Int.MAX_VALUE as
                    // text, and min as text. This order must match the constructor's parameters.
                    searchResult?.data?.forEach {
                        buildingItems.add(
                            BuildingItem(
                                it.id.toString(),
                                it.flats,
                                it.title,
                                it.image,
                                it.subwayName,
                                it.distance.time,
                                it.distance.type,
                                it.distance.type,
                                it.subwayHex,
                                "",
                                it.completion,
                                Int.MAX_VALUE.toString(),
                                it.min.toString()
                            )
                        )
                    }
                    buildingList.objects = buildingItems
                    onResponse.invoke(buildingList)
                } catch (e: Throwable) {
                    onError.invoke(e)
                }
            }
        }
    }
}
