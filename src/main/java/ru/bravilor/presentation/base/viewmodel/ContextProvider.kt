package ru.bravilor.presentation.base.viewmodel

import kotlin.coroutines.CoroutineContext

/**
 * Declares the main and io contexts that an implementation must supply.
 */
interface ContextProvider {
    val main: CoroutineContext
    val io: CoroutineContext
}
