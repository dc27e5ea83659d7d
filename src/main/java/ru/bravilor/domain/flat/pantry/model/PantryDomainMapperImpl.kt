/*
 * Converts a PantryDto into a Pantry, filling absent fields with neutral defaults so callers get
 * non-null text, flags and lists.
 */
package ru.bravilor.domain.flat.pantry.model

import ru.bravilor.data.flat.pantry.model.remote.response.PantryDto

class PantryDomainMapperImpl : PantryDomainMapper {
    /**
     * A null DTO yields null. Otherwise a missing id becomes -1, missing strings become "",
     * missing flags become false and missing lists become empty. Price, area and floor pass
     * through as they are, and each parameter entry keeps its position.
     */
    override fun mapToDomain(pantry: PantryDto?): Pantry? =
        pantry?.let { pantry ->
            Pantry(
                id = pantry.id ?: -1,
                slug = pantry.slug ?: "",
                images = pantry.images ?: listOf(),
                price = pantry.price,
                title = pantry.title ?: "",
                titleShort = pantry.titleShort ?: "",
                area = pantry.area,
                floor = pantry.floor,
                objectTitle = pantry.objectTitle ?: "",
                inCart = pantry.inCart ?: false,
                canReserve = pantry.canReserve ?: false,
                parameters = pantry.parameters?.map { parameters ->
                    Pantry.PantryParameters(
                        title = parameters.title ?: "",
                        value = parameters.value ?: ""
                    )
                } ?: listOf()
            )
        }
}
