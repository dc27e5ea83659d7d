package ru.bravilor.presentation.myobjects.concession.init.model

/**
 * Holds the formatted profit text together with its loading flag.
 */
data class ProfitState(
    val isLoading: Boolean,
    val value: String
)
