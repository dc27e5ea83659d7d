/*
 * Response wrapper holding one optional Flat, which stays null when it is absent.
 */
package ru.bravilor.data.flat.commercial.model.remote.response

import com.google.gson.annotations.Expose
import ru.bravilor.data.oldapi.response.Flat

data class FlatCardResult(
    @Expose
    val flat: Flat? = null,
)
