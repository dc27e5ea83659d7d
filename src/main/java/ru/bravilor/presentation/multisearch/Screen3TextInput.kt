/*
 * Passes each text value unchanged to the view model's onTextInput.
 */
package ru.bravilor.presentation.multisearch

internal class Screen3TextInput(private val viewModel: MultiSearchViewModel) :
        Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.onTextInput(p1)
    }
}
