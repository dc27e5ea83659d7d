/*
 * Declares how a privileges response becomes the privileges page UI model.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesResponse

interface PrivilegesMapper {
    fun map(result: PrivilegesResponse): PrivilegesPageUiModel
}
