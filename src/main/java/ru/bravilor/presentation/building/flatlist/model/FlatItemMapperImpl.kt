/*
 * Turns domain search results and nullable viewed-flat responses into FlatItem rows, building
 * every visible text through resourcesProvider string templates and formatting numbers with a
 * fixed Russian locale. Each public map walks its list and fills one FlatItem per element by
 * calling private getters that are overloaded for FlatSearch and ViewedFlatResponse; the response
 * versions replace each missing field with an empty string or zero. Login state from
 * sharedPreferences is read per item to decide whether the favourite button is shown.
 */
package ru.bravilor.presentation.building.flatlist.model

import java.math.BigDecimal
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.flat.noncommercial.model.remote.response.ViewedFlatResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.FlatSearch
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.building.flatlist.model.FlatListItems.FlatItem
import ru.bravilor.presentation.building.flatlist.model.FlatListItems.FlatItem.FlatType

class FlatItemMapperImpl(
    private val sharedPreferences: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider
) : FlatItemMapper {

    /**
     * The favourite button appears only for a logged-in user on a FLATS search; openTitle comes
     * from a template here, while the viewed-flat map uses the raw title.
     */
    override fun map(flats: List<FlatSearch>, currentSearchType: CurrentSearchType): List<FlatListItems.FlatItem> =
        flats.map { flat ->
            with(flat) {
                FlatItem(
                    id = id.toString(),
                    flatId = id,
                    title = getTitle(flat),
                    imageUrl = image,
                    cost = getCost(flat),
                    subtitle = getSubtitle(flat, currentSearchType),
                    chipVisible = tags.isNotEmpty(),
                    addToFavBtnVisible = sharedPreferences.isLoggedIn && currentSearchType == CurrentSearchType.FLATS,
                    addToFavBtnEnabled = true,
                    type = when (currentSearchType) {
                        // Used as an expression, this when must cover every CurrentSearchType, so
                        // a new search type fails to compile until it gets a FlatType here.
                        CurrentSearchType.FLATS -> FlatType.FLAT
                        CurrentSearchType.COMMERCIAL -> FlatType.COMMERCIAL
                        CurrentSearchType.PARKING -> FlatType.PARKING
                        CurrentSearchType.PANTRY -> FlatType.PANTRY
                    },
                    openTitle = getOpenTitle(flat),
                    objectTitle = "",
                    isInFavorite = flat.inCart,
                    favDescription = getInFavDescription(flat.inCart)
                )
            }
        }

    /**
     * minPrice must hold a whole number: toLong throws NumberFormatException for text such as
     * "12.5" or an empty string. For example, count 3 and minPrice "4500000" become the arguments
     * "3" and "4 500 000".
     */
    override fun mapCountForSubtitle(count: Int, minPrice: String): String = resourcesProvider.getString(
        R.string.building_flat_count_title,
        count.toString(),
        getTotalCostFormatted(minPrice.toLong())
    )

    /**
     * A null list yields an empty list. A missing inFav is treated as not in favourites, and the
     * favourite button depends on login only, with no search-type check.
     */
    override fun map(flats: List<ViewedFlatResponse>?): List<FlatListItems> =
        flats?.map { flat ->
            with(flat) {
                FlatItem(
                    id = id.toString(),
                    flatId = id?.toLong(),
                    title = getTitle(flat),
                    imageUrl = image,
                    cost = getCost(flat),
                    subtitle = getSubtitle(flat),
                    chipVisible = !tags.isNullOrEmpty(),
                    addToFavBtnVisible = sharedPreferences.isLoggedIn,
                    addToFavBtnEnabled = true,
                    type = FlatType.FLAT,
                    openTitle = title.orEmpty(),
                    objectTitle = "",
                    isInFavorite = flat.inFav == true,
                    favDescription = getInFavDescription(flat.inFav == true),
                    tags = flat.tags.orEmpty()
                )
            }
        }.orEmpty()

    /**
     * Picks the favourite button caption from the same flag that sets isInFavorite, so the two
     * stay consistent.
     */
    private fun getInFavDescription(inFav: Boolean): String =
        resourcesProvider.getString(stringId = (if (inFav) R.string.add_to_cart_btn_in_cart else R.string.add_to_cart_btn_active))

    /**
     * A price of zero or below shows the request-price text instead of a number.
     */
    private fun getCost(flat: FlatSearch): String =
        if (flat.price > 0)
            resourcesProvider.getString(
                stringId = R.string.building_flat_cost_title,
                args = arrayOf(getTotalCostFormatted(totalCost = flat.price))
            )
        else resourcesProvider.getString(stringId = R.string.building_flat_request_cost)

    private fun getSubtitle(flat: FlatSearch, currentSearchType: CurrentSearchType): String =
        resourcesProvider.getString(
            stringId = R.string.building_flat_list_secondary_title,
            flat.dateComplete,
            resourcesProvider.getString(stringId = R.string.building_flat_area, getAreaFormatted(flat, currentSearchType))
        )

    /**
     * Commercial searches show total area, and every other type shows living area. With the ru-RU
     * locale, 45.5 formats as "45,50".
     */
    private fun getAreaFormatted(flat: FlatSearch, currentSearchType: CurrentSearchType): String =
        String.format(
            Locale("ru", "RU"),
            "%,.2f",
            if (currentSearchType == CurrentSearchType.COMMERCIAL) flat.area else flat.areaLive
        )

    /**
     * Fills the list-item template with the title, the number, a total-area text and a floor text
     * built from floor and floors.
     */
    private fun getTitle(flat: FlatSearch): String =
        resourcesProvider.getString(
            stringId = R.string.building_flat_list_item_auction_text,
            flat.title,
            flat.number,
            resourcesProvider.getString(stringId = R.string.building_flat_area_all, getAreaAllFormatted(flat)),
            resourcesProvider.getString(stringId = R.string.building_flat_floor, flat.floor, flat.floors),
        )

    private fun getOpenTitle(flat: FlatSearch): String =
        resourcesProvider.getString(stringId = R.string.building_flat_open_title, flat.title, getAreaAllFormatted(flat))

    private fun getAreaAllFormatted(flat: FlatSearch): String =
        String.format(
            Locale("ru", "RU"),
            "%,.2f",
            flat.area
        )

    /**
     * Groups thousands by the ru-RU rules, so 2500000 becomes "2 500 000" with a space-like
     * separator.
     */
    private fun getTotalCostFormatted(totalCost: Long): String =
        String.format(
            Locale("ru", "RU"),
            "%,d",
            totalCost
        )

    /**
     * Missing text fields become empty and a missing floor or floors becomes 0, so the template
     * always gets all its arguments.
     */
    private fun getTitle(flat: ViewedFlatResponse): String =
        resourcesProvider.getString(
            R.string.building_flat_list_item_auction_text,
            flat.title.orEmpty(),
            flat.number.orEmpty(),
            resourcesProvider.getString(R.string.building_flat_area_all, getAreaAllFormatted(flat).orEmpty()),
            resourcesProvider.getString(R.string.building_flat_floor, flat.floor ?: 0, flat.floors ?: 0)
        )

    /**
     * A null, zero or negative price shows the request-price text. toLong drops any fraction, so
     * 1500000.75 is shown as 1 500 000.
     */
    private fun getCost(flat: ViewedFlatResponse): String =
        if (flat.price != null && flat.price > BigDecimal.ZERO)
            resourcesProvider.getString(
                stringId = R.string.building_flat_cost_title,
                args = arrayOf(getTotalCostFormatted(totalCost = flat.price.toLong()))
            )
        else resourcesProvider.getString(stringId = R.string.building_flat_request_cost)

    /**
     * A missing completion date or area leaves an empty slot in the template instead of failing.
     */
    private fun getSubtitle(flat: ViewedFlatResponse): String =
        resourcesProvider.getString(
            stringId = R.string.building_flat_list_secondary_title,
            flat.completionDate.orEmpty(),
            resourcesProvider.getString(stringId = R.string.building_flat_area, getAreaFormatted(flat).orEmpty())
        )

    /**
     * Returns null when area is missing; callers turn that into an empty string.
     */
    private fun getAreaFormatted(flat: ViewedFlatResponse): String? =
        flat.area?.let {
            String.format(
                Locale("ru", "RU"),
                "%,.2f",
                it
            )
        }

    private fun getAreaAllFormatted(flat: ViewedFlatResponse): String? =
        flat.area?.let {
            String.format(
                Locale("ru", "RU"),
                "%,.2f",
                it
            )
        }
}
