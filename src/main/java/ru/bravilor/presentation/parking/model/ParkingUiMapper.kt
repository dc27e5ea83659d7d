/*
 * Converts a domain parking record and login state into parking display data.
 */
package ru.bravilor.presentation.parking.model

import ru.bravilor.domain.flat.parking.model.Parking

interface ParkingUiMapper {
    fun map(parking: Parking, isLoggedIn: Boolean) : ParkingUiModel
}
