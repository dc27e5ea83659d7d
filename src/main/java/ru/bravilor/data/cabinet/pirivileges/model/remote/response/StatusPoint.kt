/*
 * One comparison row, made of a title and a string map of variants.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote.response

import com.google.gson.annotations.Expose

data class StatusPoint(

    @Expose val title: String? = null,

    @Expose val variants: Map<String, String>? = null
)
