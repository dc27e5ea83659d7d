/*
 * Decoration option for an object: id, name and image, each nullable and null by default.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose

data class ObjectDecoration(
    @Expose
    val id: Int? = null,
    @Expose
    val name: String? = null,
    @Expose
    val image: String? = null
)
