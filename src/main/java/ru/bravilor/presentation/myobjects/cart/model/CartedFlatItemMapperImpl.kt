/*
 * Turns domain cart flats into UI list rows. Each CartedFlat becomes one DataItem, and its
 * description and two price strings are built from string resources fetched through the injected
 * ResourcesProvider.
 */
package ru.bravilor.presentation.myobjects.cart.model

import java.math.BigDecimal
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.domain.profiledata.profile.model.CartedFlat
import ru.bravilor.presentation.base.ResourcesProvider

/**
 * Реализация [CartedFlatItemMapper];
 * */
class CartedFlatItemMapperImpl(
    private val resourcesProvider: ResourcesProvider
) : CartedFlatItemMapper {

    override fun mapToUi(flats: List<CartedFlat>?): List<CartedFlatItemUi> {
        // A null list yields an empty list through orEmpty, so callers never receive null. Row
        // order and count follow the input.
        return flats?.map { flat ->
            CartedFlatItemUi.DataItem(
                id = flat.id,
                image = flat.image,
                title = flat.title,
                address = flat.address,
                description = flat.getDescription(),
                price = formatPriceWithRouble(flat.price),
                basePrice = formatPriceWithRouble(flat.basePrice),
                canReserve = flat.canReserve
            )
        }.orEmpty()
    }

    private fun CartedFlat.getDescription(): String {
        // Joins room title, number, area with its unit and completion, putting the emphasis
        // resource between them with a space on each side.
        return listOf(
            this.roomTitleShort,
            "№${this.number}",
            "${this.area} ${resourcesProvider.getString(R.string.cart_flat_item_res_description_meters)}",
            this.completion
        ).joinToString(" ${resourcesProvider.getString(R.string.cart_flat_item_res_description_emphasis)} ")
    }

    private fun formatPriceWithRouble(price: BigDecimal): String {
        // toInt drops the fraction, then the ru-RU %,d pattern groups thousands, e.g. 5250000.9
        // becomes 5 250 000 before it is placed into the rouble format resource.
        return resourcesProvider.getString(
            R.string.cart_flat_item_res_price_with_rouble_format, String.format(
                Locale("ru", "RU"), "%,d", price.toInt()
            )
        )
    }
}
