/*
 * Function0 adapter whose invoke calls onHowToGetClick on the PrivilegesViewModel receiver.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

class PrivilegesScreenHowToGetClick(val receiver: PrivilegesViewModel): Function0<Unit> {
    override fun invoke() {
        receiver.onHowToGetClick()
    }
}
