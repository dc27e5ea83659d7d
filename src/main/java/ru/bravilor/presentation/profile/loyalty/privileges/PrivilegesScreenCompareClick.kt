/*
 * Function0 adapter whose invoke calls onCompareStatusesClick on the PrivilegesViewModel receiver.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

class PrivilegesScreenCompareClick(val receiver: PrivilegesViewModel): Function0<Unit> {
    override fun invoke() {
        receiver.onCompareStatusesClick()
    }
}
