/*
 * Declares the single conversion from a remote FlatResponse into the FlatUi screen model.
 */
package ru.bravilor.presentation.flat.card.model

import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse

interface FlatUiMapper {
    fun map(response: FlatResponse): FlatUi
}
