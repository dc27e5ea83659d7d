/*
 * Declares a conversion from a nullable list of flat DTOs to domain flats.
 */
package ru.bravilor.domain.profiledata.profile.model

import ru.bravilor.data.profiledata.userdata.model.remote.response.CartedFlatDto

interface CartedFlatsDomainMapper {

    fun mapToDomain(flats: List<CartedFlatDto>?): List<CartedFlat>
}
