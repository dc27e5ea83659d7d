package ru.bravilor.presentation.myobjects.cart.model

import ru.bravilor.domain.profiledata.profile.model.CartedFlat

/**
 * Маппер для преобразования объектов доменной модели [CartedFlat]
 * в объекты модели для UI [CartedFlatItemUi]
 */
interface CartedFlatItemMapper {
    /**
     * Преобразовать список объектов доменной модели [CartedFlat] в
     * список объектов [CartedFlatItemUi]
     *
     * @param [flats] список объектов доменной модели
     * @return список объектов для показа в UI
     */
    fun mapToUi(flats: List<CartedFlat>?): List<CartedFlatItemUi>
}
