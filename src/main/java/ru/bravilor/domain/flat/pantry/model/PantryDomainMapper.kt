/*
 * Turns a possibly null PantryDto into a domain Pantry, or null.
 */
package ru.bravilor.domain.flat.pantry.model

import ru.bravilor.data.flat.pantry.model.remote.response.PantryDto

interface PantryDomainMapper {
    fun mapToDomain(pantry: PantryDto?): Pantry?
}
