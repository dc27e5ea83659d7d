/*
 * Passes each phone string it receives, unchanged, to the view model's onPhoneChanged.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnPhoneChanged(
    private val viewModel: InitConcessionViewModel,
) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.onPhoneChanged(phone)
    }
}
