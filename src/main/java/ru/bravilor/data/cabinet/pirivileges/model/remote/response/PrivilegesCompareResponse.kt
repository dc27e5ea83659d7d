/*
 * Holds the comparison screen data: a description, a string map of statuses, and the StatusPoint
 * rows.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote.response

import com.google.gson.annotations.Expose

data class PrivilegesCompareResponse(

    @Expose val description: String? = null,

    @Expose val statuses: Map<String, String>? = null,

    @Expose val list: List<StatusPoint>? = null
)
