/*
 * Function0 adapter whose invoke calls loadPrivileges on the PrivilegesViewModel receiver.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

class PrivilegesScreenLoadClick(val receiver: PrivilegesViewModel): Function0<Unit> {
    override fun invoke() {
        receiver.loadPrivileges()
    }
}
