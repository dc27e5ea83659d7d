/*
 * Declares how a privileges comparison response becomes row titles and per-status value columns.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper

import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesCompareResponse

interface CompareStatusesMapper {
    fun mapTable(result: PrivilegesCompareResponse): Pair<List<String>,
            Map<String, List<String>>>
}
