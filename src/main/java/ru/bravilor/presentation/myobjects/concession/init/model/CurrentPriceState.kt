package ru.bravilor.presentation.myobjects.concession.init.model

/**
 * Holds the editable price text with its error and editability flags.
 */
data class CurrentPriceState(
    val price: String,
    val isError: Boolean,
    val isEditable: Boolean
)
