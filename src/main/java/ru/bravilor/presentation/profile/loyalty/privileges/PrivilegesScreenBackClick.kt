/*
 * Function0 adapter whose invoke calls onBackClick on the PrivilegesViewModel receiver.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

class PrivilegesScreenBackClick(val receiver: PrivilegesViewModel): Function0<Unit> {
    override fun invoke() {
        receiver.onBackClick()
    }
}
