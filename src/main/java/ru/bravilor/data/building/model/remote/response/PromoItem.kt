package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose

/**
 * A special offer of a building. Equal offers compare equal, so two buildings' offer lists can be
 * diffed.
 */
data class PromoItem(
    @Expose
    val id: String = "",
    @Expose
    val name: String? = null,
    @Expose
    val preview_description: String? = null,
    @Expose
    val description: String? = null,
    @Expose
    val building_name: String? = null
)
