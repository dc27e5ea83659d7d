package ru.bravilor.presentation.myobjects.cart.model

/**
 * Модель элемента списка добавленных в корзину квартир для UI
 */
sealed interface CartedFlatItemUi {
    /**
     * Объект, содержащий всю информацию о добавленной в корзину квартире
     *
     * @property [id] айди объекта
     * @property [image] изображение
     * @property [title] заголовок
     * @property [address] адрес
     * @property [description] описание
     * @property [price] актуальная цена
     * @property [basePrice] базовая цена
     * @property [canReserve] можно ли забронировать квартиру
     */
    data class DataItem(
        val id: Int,
        val image: String,
        val title: String,
        val address: String,
        val description: String,
        val price: String,
        val basePrice: String,
        val canReserve: Boolean
    ) : CartedFlatItemUi

    /**
     * Embed-состояние для отображения загрузки данных из API
     */
    data object LoadingItem : CartedFlatItemUi
}
