/*
 * Function1 adapter that passes each StatusInfoCard it receives straight to onInfoClick on the
 * PrivilegesViewModel receiver, and returns Unit.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

class PrivilegesScreenInfoClick(val receiver: PrivilegesViewModel): Function1<StatusInfoCard, Unit> {
    override fun invoke(p1: StatusInfoCard) {
        receiver.onInfoClick(p1)
    }
}
