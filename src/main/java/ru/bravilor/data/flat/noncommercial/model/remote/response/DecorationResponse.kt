/*
 * Gson model of one decoration reply. Fields lack SerializedName, so JSON keys must match the
 * property names, and absent keys stay null.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose

data class DecorationResponse(
    // идентификатор
    @Expose
    val id: Int? = null,
    // название отделки
    @Expose
    val name: String? = null,
    // описание
    @Expose
    val description: String? = null,
    // изображения
    @Expose
    val images: List<String>? = null,
)
