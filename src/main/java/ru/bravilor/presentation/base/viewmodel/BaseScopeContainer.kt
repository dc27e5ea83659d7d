/*
 * Wraps the coroutine builders so callers choose a scope, mainScope by default, and get shared
 * error handling. async passes failures to handleException and returns onError's value or null.
 * throwAsync reports failures and rethrows them. launch routes uncaught failures through a handler
 * built by createExceptionHandler. withMain and withIO switch to the matching scope's context.
 */
package ru.bravilor.presentation.base.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

interface BaseScopeContainer : KoinComponent {
    val mainScope: CoroutineScope

    val ioScope: CoroutineScope

    val processScope: CoroutineScope

    fun <T> async(
        scope: CoroutineScope = mainScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onError: ((Throwable) -> T)? = null,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T?> =
        scope.async(context = context, start = start) {
            // Only Exception is caught, so an Error still fails the Deferred. Without onError the
            // result is null, which is why the type is Deferred<T?>.
            try {
                block()
            } catch (exception: Exception) {
                handleException(exception)
                onError?.invoke(exception)
            }
        }

    fun <T> throwAsync(
        scope: CoroutineScope = mainScope,
        context: CoroutineContext = EmptyCoroutineContext,
        onError: ((Throwable) -> Unit)? = null,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> =
        scope.async(context = context, start = start) {
            try {
                block()
            } catch (exception: Exception) {
                // onError runs first, and the caller then meets the same exception again when
                // awaiting.
                onError?.invoke(exception)
                throw exception
            }
        }

    fun launch(
        scope: CoroutineScope = mainScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onError: ((Throwable) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // If block throws, onFinally is not reached below but is run by the exception handler
        // instead.
        return scope.launch(context + createExceptionHandler(onError, onFinally), start) {
            block()
            onFinally?.invoke()
        }
    }

    // No-op by default; implementations may override to react to errors.
    fun handleException(throwable: Throwable) {
    }

    suspend fun <T : Any> withMain(action: suspend CoroutineScope.() -> T): T {
        // The whole scope context, including its Job, is passed on, so the action runs under that
        // scope's Job and not the caller's.
        return withContext(mainScope.coroutineContext, action)
    }

    suspend fun <T : Any> withIO(action: suspend CoroutineScope.() -> T): T {
        return withContext(ioScope.coroutineContext, action)
    }

    fun createExceptionHandler(
        block: ((error: Throwable) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): CoroutineExceptionHandler =
        BaseCoroutineExceptionHandler {
            // The shared hook runs first, then the caller's callback, then onFinally.
            handleException(it)
            block?.invoke(it)
            onFinally?.invoke()
        }

    /**
     * It is keyed as a CoroutineExceptionHandler, so adding it to a context replaces any handler
     * already there.
     */
    private class BaseCoroutineExceptionHandler(
        private val callback: ((error: Throwable) -> Unit)?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            callback?.invoke(exception)
        }
    }
}
