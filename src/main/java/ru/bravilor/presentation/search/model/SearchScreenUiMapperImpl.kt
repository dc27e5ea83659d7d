/*
 * Builds the search screen's UI model from domain data: stories filtered by login state, banners,
 * two search-type labels, and display text for the flat and commercial filters. The public map
 * call delegates to mapFlatsFilters and mapCommercialFilters, which turn each nullable filter
 * value into a string (empty when unset) and wrap grouped filters in MultiplySelectionFilterData
 * entries. Private helpers format ranges (floor, kitchen area, ceiling height), join variant
 * titles, or sum up place selections with plural resources. mapCount builds the results-button
 * label on its own, and no state is kept between calls besides the two injected helpers.
 */
package ru.bravilor.presentation.search.model

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.BalconyFilter
import ru.bravilor.domain.search.model.BathroomFilter
import ru.bravilor.domain.search.model.BuildingsCount
import ru.bravilor.domain.search.model.DecorationFilter
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FloorFilter
import ru.bravilor.domain.search.model.PlaceFilter
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.domain.search.model.UniqueFilter
import ru.bravilor.domain.stories.model.SearchBanner
import ru.bravilor.domain.stories.model.Story
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import java.util.Locale

/**
 * Keeps no mutable state of its own, so every call reads the login flag and string resources
 * afresh and the output follows whatever they return at that moment.
 */
class SearchScreenUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : SearchScreenUiMapper {

    override fun map(
        stories: List<Story>?,
        filters: SearchFilters,
        banners: List<SearchBanner>?,
        currentFlatFilters: FiltersValues,
        currentCommercialFilters: FiltersValues,
        currentSearchType: CurrentSearchType
    ): SearchScreenUiModel {

        // Read once per call, so every story in one mapping is judged by the same login state.
        val loggedIn = sharedPreferencesHelper.isLoggedIn
        // A null story list becomes an empty list, not null. Logged-in users get stories whose
        // showLogged is true and guests get those whose showGuest is true, so a story with both
        // false is shown to nobody. The preview URL falls back to the full image when imagePreview
        // is an empty string.
        val storiesUi = stories
            ?.filter { story ->
                when (loggedIn) {
                    // Boolean subject with an else branch: false goes to the guest flag.
                    true -> story.showLogged
                    else -> story.showGuest
                }
            }
            ?.map { story ->
                StoryPreviewUi(
                    id = story.id,
                    title = story.title,
                    previewImageUrl = story.imagePreview.ifEmpty { story.image }
                )
            } ?: emptyList()

        // Fixed order of two labels; currentSearchType below is passed as an index, so it points
        // at the right label only while the enum declares its constants in this same order.
        val searchFavoritesUi = listOf(
            resourcesProvider.getString(R.string.search_favorites_complexes),
            resourcesProvider.getString(R.string.search_favorites_complexes_feed)
        )

        // Depends on enum declaration order; reordering CurrentSearchType constants changes which
        // tab is reported as selected.
        val selectedTab = currentSearchType.ordinal

        // Both filter sets are built on every call whatever the current tab is, so the model
        // always carries both.
        val flatsFilters = mapFlatsFilters(filters, currentFlatFilters)
        val commercialsFilters = mapCommercialFilters(filters, currentCommercialFilters)

        // Copies header to title and subheader to subtitle; a null banner list becomes an empty
        // list.
        val bannersUi = banners
            ?.map { banner -> BannerUi(
                image = banner.image,
                title = banner.header,
                subtitle = banner.subheader,
                objectIds = banner.objectIds
            ) }
            ?: emptyList()

        return SearchScreenUiModel(
            storiesPreviews = storiesUi,
            searchTypes = searchFavoritesUi,
            currentSearchType = selectedTab,
            flatsFilters = flatsFilters,
            commercialFilters = commercialsFilters,
            banners = bannersUi
        )
    }

    /**
     * Covers only a subset of the flat fields: there are no rooms, floor, kitchen, ceiling,
     * bathroom, balcony or flag values here, and the filters parameter is not read. Numbers are
     * turned into text by toString with no grouping, so a priceFrom of 5000000 becomes "5000000",
     * and null becomes an empty string.
     */
    override fun mapCommercialFilters(
        filters: SearchFilters,
        currentCommercialFilters: FiltersValues
    ): CommercialsFiltersUi {
        // A null place gives an empty string; an empty list also ends up empty through
        // getPlacesText.
        val place = currentCommercialFilters.place?.let { getPlacesText(it) } ?: ""
        val priceFrom = currentCommercialFilters.priceFrom?.toString() ?: ""
        val priceTo = currentCommercialFilters.priceTo?.toString() ?: ""
        val firstPayment = currentCommercialFilters.mortgageFirstPay?.toString() ?: ""
        val perMonth = currentCommercialFilters.mortgagePerMonth?.toString() ?: ""
        val areaFrom = currentCommercialFilters.areaFrom?.toString() ?: ""
        val areaTo = currentCommercialFilters.areaTo?.toString() ?: ""

        // currentValue is the chosen option's title, or an empty string when no option is chosen.
        val buildingType = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_building_type),
            defaultValue = resourcesProvider.getString(R.string.search_filters_complete),
            currentValue = currentCommercialFilters.complete?.title ?: "",
            type = MultiplySelectionFilterData.ItemType.CompleteFilter
        )

        // A non-null walking time is formatted with the same string resource that getFloorText
        // uses for an upper floor bound.
        val walking = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_walk),
            defaultValue = resourcesProvider.getString(R.string.search_filters_metro),
            currentValue = currentCommercialFilters.toSubways?.value?.let {
                resourcesProvider.getString(R.string.search_filters_floor_to, it)
            } ?: "",
            type = MultiplySelectionFilterData.ItemType.TimeToSubways
        )

        // Only the first selected city is shown even when several are chosen; a null or empty list
        // gives an empty string.
        val cities = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_cities),
            defaultValue = resourcesProvider.getString(R.string.search_filters_select_cities),
            currentValue = currentCommercialFilters.cities?.firstOrNull() ?: "",
            type = MultiplySelectionFilterData.ItemType.Cities
        )

        // Chosen decoration titles are joined with a comma and a space, or empty when none are
        // chosen.
        val decoration = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_decoration),
            defaultValue = resourcesProvider.getString(R.string.search_filters_area),
            currentValue = getDecorationText(currentCommercialFilters.decoration),
            type = MultiplySelectionFilterData.ItemType.Decoration
        )

        return CommercialsFiltersUi(
            placeSearchValue = place,
            priceFrom = priceFrom,
            priceTo = priceTo,
            mortgageBasePrice = firstPayment,
            mortgageMonthlyPrice = perMonth,
            areaFrom = areaFrom,
            areaTo = areaTo,
            complete = buildingType,
            timeToSubways = walking,
            cities = cities,
            decoration = decoration
        )
    }

    /**
     * Both flats and objects must be positive to show a count; if either is zero or negative, the
     * waiting text is returned. Only count.flats appears in the text: it picks the plural form and
     * is also formatted with grouping under a Russian locale, with any comma left in the result
     * swapped for a space. For 1234 flats the argument is a grouped form such as "1 234", placed
     * after the view-flats prefix.
     */
    override fun mapCount(nonFlat: Boolean, count: BuildingsCount): String {
        return if (count.flats > 0 && count.objects > 0) {
            // Group thousands with spaces instead of commas
            val noun =
                resourcesProvider.getQuantityString(getNoun(nonFlat), count.flats, String
                    .format(Locale("ru", "RU"), "%,d", count.flats).replace(",", " ")
                )
            "${resourcesProvider.getString(R.string.search_filters_view_flats)} $noun"
        } else {
            resourcesProvider.getString(R.string.search_filters_wait)
        }
    }

    /**
     * Picks the plural resource: flats wording when nonFlats is false, the other wording when it
     * is true.
     */
    private fun getNoun(nonFlats: Boolean): Int = when(nonFlats) {
        false -> R.plurals.search_filters_results_flats
        true -> R.plurals.search_filters_results_non_flats
    }

    /**
     * The only place where the filters catalogue is read, and only for room variants; every other
     * field comes from currentFlatFilters, with unset values shown as empty strings or false.
     */
    override fun mapFlatsFilters(
        filters: SearchFilters,
        currentFlatFilters: FiltersValues
    ): FlatFiltersUi {
        // A null room selection counts as nothing selected, so every variant below comes out
        // unselected.
        val currentRooms = currentFlatFilters.rooms ?: emptyList<String>()
        val place = currentFlatFilters.place?.let { getPlacesText(it) } ?: ""
        // Lists every room variant offered by the catalogue, not just the chosen ones, and marks a
        // variant selected when its value, not its title, appears in the current rooms. Missing
        // variants give an empty list.
        val rooms = filters.flats.rooms?.variants?.map { variant ->
            RoomVariantUi(
                title = variant.title,
                value = variant.value,
                isSelected = currentRooms.contains(variant.value)
            )
        } ?: emptyList()
        val priceFrom = currentFlatFilters.priceFrom?.toString() ?: ""
        val priceTo = currentFlatFilters.priceTo?.toString() ?: ""
        val firstPayment = currentFlatFilters.mortgageFirstPay?.toString() ?: ""
        val perMonth = currentFlatFilters.mortgagePerMonth?.toString() ?: ""
        val areaFrom = currentFlatFilters.areaFrom?.toString() ?: ""
        val areaTo = currentFlatFilters.areaTo?.toString() ?: ""
        val buildingType = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_building_type),
            defaultValue = resourcesProvider.getString(R.string.search_filters_complete),
            currentValue = currentFlatFilters.complete?.title ?: "",
            type = MultiplySelectionFilterData.ItemType.CompleteFilter
        )
        val walking = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_walk),
            defaultValue = resourcesProvider.getString(R.string.search_filters_metro),
            currentValue = currentFlatFilters.toSubways?.value?.let {
                resourcesProvider.getString(R.string.search_filters_floor_to, it)
            } ?: "",
            type = MultiplySelectionFilterData.ItemType.TimeToSubways
        )
        val cities = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_cities),
            defaultValue = resourcesProvider.getString(R.string.search_filters_select_cities),
            currentValue = currentFlatFilters.cities?.firstOrNull() ?: "",
            type = MultiplySelectionFilterData.ItemType.Cities
        )
        val apartments = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_apartments),
            defaultValue = resourcesProvider.getString(R.string.search_filters_complete),
            currentValue = currentFlatFilters.apartment?.title ?: "",
            type = MultiplySelectionFilterData.ItemType.Apartments
        )
        // The floor text joins the numeric range with any chosen floor variants; see getFloorText.
        val floor = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_on_floor),
            defaultValue = resourcesProvider.getString(R.string.search_filters_metro),
            currentValue = getFloorText(
                currentFlatFilters.floorFrom,
                currentFlatFilters.floorTo,
                currentFlatFilters.floor
            ),
            type = MultiplySelectionFilterData.ItemType.Floor
        )
        // Kitchen area is formatted from its two optional bounds by getKitchenAreaText.
        val kitchen = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_kitchen_area),
            defaultValue = resourcesProvider.getString(R.string.search_filters_area),
            currentValue = getKitchenAreaText(
                currentFlatFilters.areaKitchenFrom,
                currentFlatFilters.areaKitchenTo
            ),
            type = MultiplySelectionFilterData.ItemType.Kitchen
        )
        // Ceiling height is formatted from two optional Double bounds by getCeilingText.
        val ceilings = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_ceiling_height),
            defaultValue = resourcesProvider.getString(R.string.search_filters_area),
            currentValue = getCeilingText(
                currentFlatFilters.heightFrom,
                currentFlatFilters.heightTo
            ),
            type = MultiplySelectionFilterData.ItemType.Ceilings
        )
        val bathroom = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_bathroom),
            defaultValue = resourcesProvider.getString(R.string.search_filters_metro),
            currentValue = getBathroomText(currentFlatFilters.bathroom),
            type = MultiplySelectionFilterData.ItemType.Bathroom
        )
        val decoration = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_decoration),
            defaultValue = resourcesProvider.getString(R.string.search_filters_area),
            currentValue = getDecorationText(currentFlatFilters.decoration),
            type = MultiplySelectionFilterData.ItemType.Decoration
        )
        val balcony = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_balcony),
            defaultValue = resourcesProvider.getString(R.string.search_filters_metro),
            currentValue = getBalconyText(currentFlatFilters.balcony),
            type = MultiplySelectionFilterData.ItemType.Balcony
        )
        // Unique options are summed up by their count alone, not by their titles.
        val unique = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_unique_variants),
            defaultValue = resourcesProvider.getString(R.string.search_filters_select_cities),
            currentValue = getUniqueText(currentFlatFilters.unique),
            type = MultiplySelectionFilterData.ItemType.Unique
        )
        val preferential = MultiplySelectionFilterData(
            title = resourcesProvider.getString(R.string.search_filters_concession),
            defaultValue = resourcesProvider.getString(R.string.search_filters_complete),
            currentValue = currentFlatFilters.concession?.title ?: "",
            type = MultiplySelectionFilterData.ItemType.Concession
        )
        // Null flags default to false, so an unset flag and an explicit false look the same in the
        // UI.
        val exclusive = currentFlatFilters.elite ?: false
        val parking = currentFlatFilters.parking ?: false
        val storeroom = currentFlatFilters.storeroom ?: false
        return FlatFiltersUi(
            placeSearchValue = place,
            roomsValues = rooms,
            priceFrom = priceFrom,
            priceTo = priceTo,
            mortgageBasePrice = firstPayment,
            mortgageMonthlyPrice = perMonth,
            areaFrom = areaFrom,
            areaTo = areaTo,
            complete = buildingType,
            timeToSubways = walking,
            cities = cities,
            apartment = apartments,
            floor = floor,
            kitchenArea = kitchen,
            ceilings = ceilings,
            bathroom = bathroom,
            decoration = decoration,
            balcony = balcony,
            unique = unique,
            concession = preferential,
            elite = exclusive,
            parking = parking,
            pantry = storeroom
        )
    }

    /**
     * Returns the number of chosen variants as text, for example "3" for three; null or empty
     * gives an empty string.
     */
    private fun getUniqueText(items: List<UniqueFilter.UniqueVariant>?): String {
        val count = items?.size ?: 0
        return if (count > 0) {
            count.toString()
        } else ""
    }

    /**
     * Joins chosen balcony titles with ", ", so titles A and B give "A, B"; null or empty gives an
     * empty string.
     */
    private fun getBalconyText(items: List<BalconyFilter.BalconyVariant>?): String {
        val count = items?.size ?: 0
        return if (count > 0) {
            items?.joinToString(separator = ", ") { it.title } ?: ""
        } else ""
    }

    /**
     * Same joining rule as for balconies, applied to decoration variants.
     */
    private fun getDecorationText(items: List<DecorationFilter.DecorationVariant>?): String {
        val count = items?.size ?: 0
        return if (count > 0) {
            items?.joinToString(separator = ", ") { it.title } ?: ""
        } else ""
    }

    /**
     * Same joining rule, applied to bathroom variants.
     */
    private fun getBathroomText(items: List<BathroomFilter.BathroomVariant>?): String {
        val count = items?.size ?: 0
        return if (count > 0) {
            items?.joinToString(separator = ", ") { it.title } ?: ""
        } else ""
    }

    /**
     * Four cases: both bounds equal use the single-value resource, both different use the range
     * resource, one bound uses the from or to resource, and none gives an empty string. Equality
     * is exact Double comparison, so 2.7 and 2.7 take the single-value form while 2.5 and 3.0 take
     * the range form. How the numbers are printed depends on each resource's format pattern.
     */
    private fun getCeilingText(heightFrom: Double?, heightTo: Double?): String {
        return if (heightFrom != null && heightTo != null) {
            if (heightFrom == heightTo) {
                resourcesProvider.getString(
                    R.string.search_filters_ceiling_height_equal,
                    heightFrom
                )
            } else {
                resourcesProvider.getString(
                    R.string.search_filters_ceiling_height_text,
                    heightFrom,
                    heightTo
                )
            }
        } else if (heightFrom != null) {
            resourcesProvider.getString(
                R.string.search_filters_ceiling_height_from,
                heightFrom
            )
        } else if (heightTo != null) {
            resourcesProvider.getString(
                R.string.search_filters_ceiling_height_to,
                heightTo
            )
        } else ""
    }

    /**
     * Same four-way choice as getCeilingText, on Int bounds: 10 and 10 use the equal resource, 8
     * and 12 use the range resource, one bound uses from or to, and none gives an empty string.
     */
    private fun getKitchenAreaText(areaKitchenFrom: Int?, areaKitchenTo: Int?): String {
        return if (areaKitchenFrom != null && areaKitchenTo != null) {
            if (areaKitchenFrom == areaKitchenTo) {
                resourcesProvider.getString(
                    R.string.search_filters_area_text_equal,
                    areaKitchenFrom
                )
            } else {
                resourcesProvider.getString(
                    R.string.search_filters_area_text,
                    areaKitchenFrom,
                    areaKitchenTo
                )
            }
        } else if (areaKitchenFrom != null) {
            resourcesProvider.getString(
                R.string.search_filters_area_from,
                areaKitchenFrom
            )
        } else if (areaKitchenTo != null) {
            resourcesProvider.getString(
                R.string.search_filters_area_to,
                areaKitchenTo
            )
        } else ""

    }

    /**
     * Builds the range part first, then appends the titles of chosen floor variants. For floorFrom
     * 2, floorTo 2 and one variant titled X, the result is "2, X". With no bounds and no variants
     * the result is an empty string.
     */
    private fun getFloorText(
        floorFrom: Int?,
        floorTo: Int?,
        floor: List<FloorFilter.FloorVariant>?
    ): String {
        var floorsFromTo = if (floorFrom != null && floorTo != null) {
            // Equal bounds are shown as the bare number, with no resource text around it.
            if (floorFrom == floorTo) {
                floorFrom.toString()
            } else {
                resourcesProvider.getString(
                    R.string.search_filters_floor_from_to,
                    floorFrom,
                    floorTo
                )
            }
        } else if (floorFrom != null) {
            resourcesProvider.getString(
                R.string.search_filters_floor_from,
                floorFrom
            )
        } else if (floorTo != null) {
            resourcesProvider.getString(
                R.string.search_filters_floor_to,
                floorTo
            )
        } else ""
        val allFloors = mutableListOf<String>()
        // Skipping the empty range text keeps the joined result from starting with ", " when only
        // variants are chosen.
        if (floorsFromTo.isNotBlank()) {
            allFloors.add(floorsFromTo)
        }
        floor?.forEach {
            allFloors.add(it.title)
        }
        return allFloors.joinToString(", ")
    }

    /**
     * More than one place shows a plural count of objects. Exactly one place shows its title
     * inside a string chosen by its type. An empty list, or a single place of UNKNOWN type, gives
     * an empty string. The when has no else branch, so adding a constant to PlaceVariantType stops
     * this from compiling until a branch is added.
     */
    private fun getPlacesText(items: List<PlaceFilter.PlaceVariant>): String {
        return if (items.size > 1) {
            // The size is passed twice: once to choose the plural form and once as the number in
            // the text, so three places give the plural text with 3 in it.
            resourcesProvider.getQuantityString(
                R.plurals.search_filters_objects,
                items.size,
                items.size
            )
        } else if (items.size == 1) {
            val place = items.first()
            when (place.type) {
                PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY -> {
                    resourcesProvider.getString(R.string.search_filters_metro_name, place.title)
                }

                PlaceFilter.PlaceVariant.PlaceVariantType.REGION -> {
                    resourcesProvider.getString(R.string.search_filters_region_name, place.title)
                }

                PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT -> {
                    resourcesProvider.getString(R.string.search_filters_complex_name, place.title)
                }

                PlaceFilter.PlaceVariant.PlaceVariantType.UNKNOWN -> ""
            }
        } else ""
    }
}
