/*
 * Contract PantryViewModel uses to turn a loaded storeroom into the parking card's ParkingUiModel,
 * given whether the user is logged in.
 */
package ru.bravilor.presentation.pantry.model

import ru.bravilor.domain.flat.pantry.model.Pantry
import ru.bravilor.presentation.parking.model.ParkingUiModel

/**
 * Maps a domain storeroom to the same display-ready UI state as a parking place. The login state
 * decides whether reserving is offered.
 */
interface PantryUiMapper {
    fun map(pantry: Pantry, isLoggedIn: Boolean): ParkingUiModel
}
