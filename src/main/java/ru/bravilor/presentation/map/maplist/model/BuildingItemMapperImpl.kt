/*
 * Turns building search results and viewed-building responses into BuildingItem list models with
 * localized texts. Each map overload walks its input in order and builds one item per entry.
 * Strings and plurals come from resourcesProvider, and for search results the comparison state
 * comes from sharedPreferences. Shared private helpers format the price, the flat or space count,
 * the subway travel text and the travel-mode icon. Fields that neither source provides, such as
 * devHeader, priceMax and the has flags, are filled with empty text or false.
 */
package ru.bravilor.presentation.map.maplist.model

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable
import ru.bravilor.R
import ru.bravilor.data.building.model.remote.response.ViewedBuildingResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.model.BuildingSearch
import ru.bravilor.presentation.base.ResourcesProvider
import java.util.Locale
import kotlin.math.floor

class BuildingItemMapperImpl(
    private val sharedPreferences: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider,
) : BuildingItemMapper {

    /**
     * Output keeps the order and size of the input, and an empty list gives an empty list. The
     * commercial flag switches the count text to the space plural and turns comparison off for
     * every item.
     */
    override fun map(
        buildings: List<BuildingSearch>,
        commercial: Boolean,
    ): List<BuildingListItems.BuildingItem> {
        val items: MutableList<BuildingListItems.BuildingItem> = ArrayList(buildings.size)

        for (building: BuildingSearch in buildings) {
            // Comparison is offered only to logged-in users outside commercial mode, while the
            // added state is looked up by building id in either case.
            items.add(
                BuildingListItems.BuildingItem(
                    id = building.id.toString(),
                    title = building.title,
                    contentDescription = resourcesProvider.getString(
                        R.string.newbuilding_item_building_description,
                        building.title,
                    ),
                    imageUri = Uri.parse(building.image),
                    subway = BuildingListItems.BuildingItem.SubwayInfo(
                        stationName = building.subwayName,
                        description = getSubwayDescriptionText(building.distance),
                        color = building.subwayHex,
                        movementIconRes = getMovementIcon(building.distance.icon)
                    ),
                    builderInfo = resourcesProvider.getString(
                        R.string.newbuilding_builder_and_flats_info,
                        building.completion,
                        getCountText(building.flats, commercial)
                    ),
                    devHeader = "",
                    priceMax = "",
                    priceFrom = resourcesProvider.getString(
                        R.string.newbuilding_item_price_from,
                        getPriceMinFormatted(building.min.toString())
                    ),
                    hasFinishing = false,
                    hasParking = false,
                    hasPantry = false,
                    isAddedToCompare = sharedPreferences.isInBuildingComparison(building.id),
                    isAvailableToCompare = !commercial && sharedPreferences.isLoggedIn,
                )
            )
        }

        return items
    }

    /**
     * A null list yields an empty list. A missing title, station, colour or flat count falls back
     * to empty text or zero. The subway description is passed through as given, and comparison is
     * always off. The icon is resolved from null, which gives the car icon.
     */
    override fun map(buildings: List<ViewedBuildingResponse>?): List<BuildingListItems.BuildingItem> {
        if (buildings == null) {
            return emptyList()
        }
        val items: MutableList<BuildingListItems.BuildingItem> = ArrayList(buildings.size)

        for (building: ViewedBuildingResponse in buildings) {
            items.add(
                BuildingListItems.BuildingItem(
                    id = building.id.toString(),
                    title = building.title ?: "",
                    contentDescription = resourcesProvider.getString(
                        R.string.newbuilding_item_building_description,
                        building.title ?: "",
                    ),
                    imageUri = Uri.parse(building.image),
                    subway = BuildingListItems.BuildingItem.SubwayInfo(
                        stationName = building.subwayName ?: "",
                        description = building.subwayDistance,
                        color = building.subwayColor ?: "",
                        movementIconRes = getMovementIcon(null)
                    ),
                    builderInfo = resourcesProvider.getString(
                        R.string.newbuilding_builder_and_flats_info,
                        building.completionDate,
                        getCountText(building.flats ?: 0, false)
                    ),
                    devHeader = "",
                    priceMax = "",
                    priceFrom = resourcesProvider.getString(
                        R.string.newbuilding_item_price_from,
                        getPriceMinFormatted(building.minPrice.toString())
                    ),
                    hasFinishing = false,
                    hasParking = false,
                    hasPantry = false,
                    isAddedToCompare = false,
                    isAvailableToCompare = false
                )
            )
        }

        return items
    }

    /**
     * Chooses a small travel icon: FOOT gives the foot icon, while CAR, null and any other value
     * give the car icon.
     */
    @DrawableRes
    private fun getMovementIcon(type: BuildingSearch.Distance.DistanceIconType?): Int = when (type) {
        BuildingSearch.Distance.DistanceIconType.CAR ->
            R.drawable.ic_subway_car_small
        BuildingSearch.Distance.DistanceIconType.FOOT ->
            R.drawable.ic_subway_foot_small
        else ->
            R.drawable.ic_subway_car_small
    }

    /**
     * Округляет цену вниз до целого числа
     *
     * @param price текст цены
     */
    @Nullable
    private fun getPriceMin(@Nullable price: String?): Int? {
        return if (price == null) {
            null
        } else floor(price.toDouble()).toInt()
    }

    /**
     * Форматирует текст с ценой, для отображения в списке. Например: "9 000 000"
     *
     * @param price текст цены
     */
    @Nullable
    private fun getPriceMinFormatted(@Nullable price: String?): String? {
        // Example: "9000000.75" floors to 9000000, and then %,d groups the digits in threes with
        // the ru-RU grouping separator. A null price stays null.
        val priceMin = getPriceMin(price)
        return if (priceMin == null) {
            null
        } else "%,d".format(Locale("ru", "RU"), priceMin)
    }

    /**
     * Формирует текст с количеством объектов
     * в комплексе
     *
     * @param stages       количество квартир или помещений
     * @param isCommercial коммерческие помещения вместо квартир
     */
    private fun getCountText(stages: Int, isCommercial: Boolean): String? {
        // Both branches append the same apartment word after the plural, and only the plural
        // resource differs. stages selects the plural form and is also substituted as the shown
        // number.
        val objectsText = resourcesProvider.getString(R.string.newbuilding_item_apartment)
        return if (isCommercial) {
            (resourcesProvider.getQuantityString(
                R.plurals.newbuilding_item_space,
                stages,
                stages
            ) + " " + objectsText)
        } else {
            (resourcesProvider.getQuantityString(
                R.plurals.newbuilding_item_objects,
                stages,
                stages
            ) + " " + objectsText)
        }
    }

    private fun getSubwayDescriptionText(distance: BuildingSearch.Distance): String? {
        val time = distance.time
        val type = distance.type

        // Both parts must be non-empty. A time of 7 gives text that starts with 7, then the
        // minutes abbreviation, then the type. An empty time or type gives null, which SubwayInfo
        // stores as a missing description.
        return if (time.isNotEmpty() && type.isNotEmpty()) {
            "$time мин. $type"
        } else null
    }

    companion object {
        private const val MOVEMENT_DEFAULT = "пешком"
    }
}
