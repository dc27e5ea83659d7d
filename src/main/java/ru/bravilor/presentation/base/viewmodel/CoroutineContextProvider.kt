/*
 * Supplies Android's main and IO dispatchers as coroutine contexts, each resolved lazily on first
 * access.
 */
package ru.bravilor.presentation.base.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class CoroutineContextProvider :
    ContextProvider {
    override val main: CoroutineContext by lazy { Dispatchers.Main }
    override val io: CoroutineContext by lazy { Dispatchers.IO }
}
