/*
 * Converts a building response from the network into a BuildingUi for the building card screen.
 * The public map fills most fields directly, using empty-string, empty-list or -1 fallbacks for
 * missing values. It hands the harder parts to private helpers: getMedia builds the media buttons,
 * resolvePluralString turns counts into localized text, isCustomFilter decides how a flat group's
 * filter is labeled, and getParamsCount counts the active search filters. Localized text comes
 * from resourcesProvider, and comparison and login state are read from preferencesHelper on every
 * map call. The helpers share no mutable state, so their order of calls does not matter.
 */
package ru.bravilor.presentation.building.card.model

import android.graphics.Color

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import ru.alneria.sdk.coordinates.GeoPoint
import ru.bravilor.R
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.flat.card.model.BankMortgageItem
import ru.bravilor.presentation.flat.card.model.CameraItem
import ru.bravilor.presentation.flat.card.model.DecorationUi
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.flat.card.model.SubwayInfoItem
import ru.bravilor.presentation.utils.FormatUtils

/**
 * Holds only its injected dependencies, so one instance can map any number of responses.
 * Preference-based flags reflect the stored state at the moment each map call runs.
 */
class BuildingUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
    private val preferencesHelper: SharedPreferencesHelper,
    private val filtersDomainMapper: SearchFiltersDomainMapper,
) : BuildingUiMapper {

    /**
     * Media buttons are added in a fixed order: map, panorama, progress, web cams, 360 tour,
     * furnishing. Each is added only when its data is present, so the result can be empty.
     */
    private fun getMedia(response: BuildingResponse): List<MediaInfoItem> {
        val media = buildList {
            val mediaItems = response.media
            // With no media block the list stays empty, even when coordinates exist, so the map
            // button also depends on media being non-null.
            if (mediaItems == null) {
                return@buildList
            }
            with(mediaItems) {
                val latitude = response.latitude
                val longitude = response.longitude
                // Both coordinates must be present; a single missing one drops the map entry.
                if (latitude != null && longitude != null) {
                    val geoPoint = GeoPoint(
                        latitude = latitude.toDouble(),
                        longitude = longitude.toDouble(),
                    )
                    add(
                        MediaInfoItem(
                            R.drawable.ic_on_map,
                            resourcesProvider.getString(R.string.flat_item_on_map),
                            MediaInfoItem.MediaType.OnMap(geoPoint)
                        )
                    )
                }
                // An empty panorama value is skipped the same way as a null one.
                if (!panorama.isNullOrEmpty()) {
                    add(
                        MediaInfoItem(
                            R.drawable.ic_panorama,
                            resourcesProvider.getString(R.string.flat_item_panorama),
                            MediaInfoItem.MediaType.Panorama(panorama)
                        )
                    )
                }
                // Progress is a nullable flag, and null is treated like false.
                if (progress == true) {
                    add(
                        MediaInfoItem(
                            R.drawable.ic_progress,
                            resourcesProvider.getString(R.string.flat_content_progress),
                            MediaInfoItem.MediaType.Progress
                        )
                    )
                }
                // The local copy lets the compiler smart-cast the list to non-null after the check
                // below.
                val camera = camera
                // The check looks at the raw list, so the camera entry appears whenever any
                // cameras exist, even if none survives the filters. The two filters make the !!
                // calls on name and url hold.
                if (!camera.isNullOrEmpty()) {
                    add(
                        MediaInfoItem(
                            R.drawable.ic_web_cams,
                            resourcesProvider.getString(R.string.flat_item_web_cams),
                            MediaInfoItem.MediaType.Camera(
                                camera
                                    .filter { it.name.isNullOrEmpty().not() }
                                    .filter { it.url.isNullOrEmpty().not() }
                                    .map { CameraItem(it.name!!, it.url!!) }
                            ),
                        )
                    )
                }
                if (tour.isNullOrEmpty().not()) {
                    add(
                        MediaInfoItem(
                            R.drawable.ic_tour_360,
                            resourcesProvider.getString(R.string.flat_item_tour_360),
                            MediaInfoItem.MediaType.Tour(tour)
                        )
                    )
                }
                // Like progress, a null furnishing flag hides the entry.
                if (furnishing == true) {
                    add(
                        MediaInfoItem(
                            R.drawable.ic_furnishing,
                            resourcesProvider.getString(R.string.flat_item_furnishing),
                            MediaInfoItem.MediaType.Furnishing,
                        )
                    )
                }
            }
        }
        return media
    }

    /**
     * Adds one for each filter field that is set. Range bounds count separately, and a list counts
     * once whatever its size. Example: priceFrom and priceTo set plus rooms [1, 2] gives 3. A null
     * input gives 0.
     */
    private fun getParamsCount(filtersValues: FiltersValues?): Int {
        if (filtersValues == null) {
            return 0
        }
        var paramsCount = 0
        with(filtersValues) {
            // List fields count only when non-empty, so an empty rooms list adds nothing.
            if (rooms.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (priceFrom != null) {
                paramsCount++
            }
            if (priceTo != null) {
                paramsCount++
            }
            if (mortgageFirstPay != null) {
                paramsCount++
            }
            if (mortgagePerMonth != null) {
                paramsCount++
            }
            if (areaFrom != null) {
                paramsCount++
            }
            if (areaTo != null) {
                paramsCount++
            }
            if (complete != null) {
                paramsCount++
            }
            if (apartment != null) {
                paramsCount++
            }
            if (floorFrom != null) {
                paramsCount++
            }
            if (floorTo != null) {
                paramsCount++
            }
            if (floor.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (areaKitchenFrom != null) {
                paramsCount++
            }
            if (areaKitchenTo != null) {
                paramsCount++
            }
            if (heightFrom != null) {
                paramsCount++
            }
            if (heightTo != null) {
                paramsCount++
            }
            if (bathroom.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (decoration.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (balcony.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (unique.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (concession != null) {
                paramsCount++
            }
        }
        return paramsCount
    }

    // A missing filter counts as custom; otherwise any set parameter besides rooms makes it custom
    private fun isCustomFilter(filter: FiltersValuesDto?): Boolean {
        if (filter == null) {
            return true
        }
        // Rooms is left out of this count, unlike in getParamsCount, so a rooms-only filter ends
        // with a count of 0.
        var paramsCount = 0
        with(filter) {
            if (priceFrom != null) {
                paramsCount++
            }
            if (priceTo != null) {
                paramsCount++
            }
            if (mortgageFirstPay != null) {
                paramsCount++
            }
            if (mortgagePerMonth != null) {
                paramsCount++
            }
            if (areaFrom != null) {
                paramsCount++
            }
            if (areaTo != null) {
                paramsCount++
            }
            if (complete != null) {
                paramsCount++
            }
            if (apartment != null) {
                paramsCount++
            }
            if (floorFrom != null) {
                paramsCount++
            }
            if (floorTo != null) {
                paramsCount++
            }
            if (floor.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (areaKitchenFrom != null) {
                paramsCount++
            }
            if (areaKitchenTo != null) {
                paramsCount++
            }
            if (heightFrom != null) {
                paramsCount++
            }
            if (heightTo != null) {
                paramsCount++
            }
            if (bathroom.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (decoration.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (balcony.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (uniq.isNullOrEmpty().not()) {
                paramsCount++
            }
            if (concession != null) {
                paramsCount++
            }
        }
        // Only zero versus non-zero matters. For example, rooms [1, 2] with nothing else returns
        // false, which lets the flat row show its room list.
        return paramsCount != 0
    }

    /**
     * A null count is treated as 0 and shows the dedicated zero string instead of a plural form.
     * Any other value is passed both as the plural selector and as the format argument. For
     * example, 5 picks the plural form for 5 and inserts "5". Negative values also take the plural
     * branch.
     */
    private fun resolvePluralString(@PluralsRes stringId: Int, count: Int?, @StringRes zeroStringId: Int): String {
        val intValue = count ?: 0
        return when (intValue) {
            0 -> {
                resourcesProvider.getString(zeroStringId)
            }

            else -> {
                resourcesProvider.getQuantityString(stringId, intValue, intValue)
            }
        }
    }

    /**
     * isCommercial picks the commercial wording for the flats count, hides the parameters block
     * and hides the compare button. filtersValues affects only searchParamsCount.
     */
    override fun map(response: BuildingResponse, isCommercial: Boolean, filtersValues: FiltersValues?): BuildingUi {
        return BuildingUi(
            images = response.images ?: emptyList(),
            videoUrl = response.video.orEmpty(),
            banner = response.banner?.map {
                // A missing banner id becomes -1, and description comes from the description field,
                // not the preview description.
                BuildingUi.BannerItem(
                    id = it.id ?: -1,
                    title = it.name ?: "",
                    subtitle = it.previewDescription ?: "",
                    description = it.description ?: "",
                )
            } ?: emptyList(),
            buildingName = response.title ?: "",
            minPrice = resourcesProvider.getString(R.string.building_floor_from, FormatUtils.getPriceFormatted(response.min).orEmpty()),
            completionDate = response.completion ?: "",
            flatsCount = if (isCommercial) {
                // Commercial buildings use their own plural set and a zero string from the sale
                // wording.
                resolvePluralString(R.plurals.search_offer_count_commercial_plurals, response.flats, R.string.building_flats_sale)
            } else {
                resolvePluralString(R.plurals.search_complex_offer_count_plurals, response.flats, R.string.building_flats)
            },
            parkingCount = resolvePluralString(R.plurals.search_offer_count_parking_plurals, response.parking, R.string.building_parking),
            pantryCount = resolvePluralString(R.plurals.search_offer_count_pantry_plurals, response.pantry, R.string.building_pantry),
            subwayInfo = buildList {
                // Both subway rows are always added, even when name or distance is missing, in
                // which case their text is empty.
                add(
                    SubwayInfoItem(
                        iconId = R.drawable.ic_metro,
                        iconColor = response.subwayHex?.let { runCatching { Color.parseColor(it) }.getOrNull() },
                        text = response.subwayName ?: "",
                    )
                )
                // The walking-distance row never carries a color.
                add(
                    SubwayInfoItem(
                        iconId = R.drawable.ic_on_foot,
                        iconColor = null,
                        text = response.distance ?: "",
                    )
                )
            },
            media = getMedia(response),
            description = response.description ?: "",
            flats = response.list
                ?.filter { it.title.isNullOrEmpty().not() }
                ?.map { response ->
                    BuildingUi.BuildingFlatItem(
                        title = response.title ?: "",
                        subtitle = "${resourcesProvider.getString(R.string.building_floor_from, FormatUtils.getPriceFormatted(response.min).orEmpty())}, ${response.completion}",
                        filter = when {
                            // Inside this lambda, response is the list item, which shadows the
                            // building response. The type string is compared with the companion
                            // constants. Parking and pantry rows carry the constant itself as
                            // their filter. Flat rows carry their rooms, or an empty string when
                            // the filter is custom, and any other type maps to an empty string.
                            response.filter?.type == PARKING -> PARKING
                            response.filter?.type == PANTRY -> PANTRY
                            response.filter?.type == FLAT -> {
                                // A missing filter never reaches here, because a null type matches
                                // no branch above and falls to else.
                                if (isCustomFilter(response.filter)) {
                                    ""
                                } else {
                                    // The rooms are joined with the default ", " separator, so [1,
                                    // 2] becomes "1, 2". Null rooms fall through to orEmpty and
                                    // give "".
                                    response.filter?.rooms?.joinToString()
                                }
                            }

                            else -> ""
                        }.orEmpty(),
                    )
                } ?: emptyList(),
            decorations = response.decorations
                ?.filter { it.id != null }
                ?.map { DecorationUi(it.id ?: -1, it.name ?: "", it.image ?: "") } ?: emptyList(),
            mortgages = response.banks?.map {
                // Banks with a missing id are kept with id -1, whereas decorations without an id
                // are dropped by the filter above.
                BankMortgageItem(
                    id = it.id ?: -1,
                    name = it.name.orEmpty(),
                    image = it.image.orEmpty(),
                    rate = it.minRate.orEmpty(),
                )
            } ?: emptyList(),
            shareLink = response.slug.orEmpty(),
            inCompare = preferencesHelper.isInBuildingComparison(response.id),
            needShowParams = isCommercial.not() && preferencesHelper.isLoggedIn,
            isCompareButtonVisible = isCommercial.not(),
            searchParamsCount = getParamsCount(filtersValues),
        )
    }

    /**
     * These are the filter type values compared against the response. PARKING and PANTRY are also
     * passed on unchanged as a row's filter string.
     */
    companion object {
        const val FLAT = "flats"
        const val PARKING = "parking"
        const val PANTRY = "storerooms"
    }
}
