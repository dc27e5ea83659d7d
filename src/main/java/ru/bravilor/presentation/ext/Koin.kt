package ru.bravilor.presentation.ext

import org.koin.core.Koin
import org.koin.core.component.getScopeId
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private const val SCOPE_LINK_COUNTER_ = "link counter for"

/**
 * Returns the scope bound to the [T] instance from the root scope, creating the instance
 * and the scope when they are missing, and increments the scope's link counter.
 */
inline fun <reified T : Any> Koin.createOrAttachScope(
    onScopeIdNewInstance: () -> T =
        { T::class.java.newInstance() },
    onScopeIdInstanceCreated: Koin.(scopeIdInstance: T) -> Unit =
        { scopeIdInstance ->
            loadModuleFromInstance(scopeIdInstance)
        },
): Scope {
    // Reuses a T already registered in the root scope; only a freshly made instance is passed to
    // onScopeIdInstanceCreated, which by default registers it as a single.
    val instance =
        getOrNull<T>()
            ?: onScopeIdNewInstance().also {
                onScopeIdInstanceCreated(this, it)
            }

    val scopeId = instance.getScopeId()
    val scopeQualifier = TypeQualifier(T::class)

    // An existing scope for this id is reused, so several callers share one scope and each adds
    // one link.
    val scope = getScopeOrNull(scopeId) ?: createScope(scopeId, scopeQualifier)

    // A missing counter reads as 0, so the first attach stores 1.
    setScopeLinkCounter(scopeId = scopeId, value = getScopeLinkCounter(scopeId) + 1)

    return scope
}

/**
 * Decrements the scope's link counter and closes the scope once no links remain.
 */
inline fun <reified T : Any> Scope.detachOrClose(
    onScopeClosed: Koin.(scopeIdInstance: T) -> Unit =
        { scopeIdInstance ->
            unloadModuleFromInstance(scopeIdInstance)
        },
) {
    // Detaching more times than attaching drives the counter below zero; the close check uses <= 0
    // to cover that.
    val counter = getKoin().getScopeLinkCounter(id) - 1
    getKoin().setScopeLinkCounter(scopeId = id, value = counter)

    // The closed check keeps a second detach from closing or unloading twice.
    if (counter <= 0 && !closed) {
        // Resolved before close() because the scope can no longer resolve after closing.
        val scopeIdInstance = get<T>()
        onScopeClosed(getKoin(), scopeIdInstance)
        close()
    }
}

private fun getLinkCounterName(scopeId: String) = "$SCOPE_LINK_COUNTER_ $scopeId"

// The link counter is kept as a Koin property keyed by the scope id.
fun Koin.getScopeLinkCounter(scopeId: String): Int = getProperty<Int>(getLinkCounterName(scopeId)) ?: 0

inline fun <reified T : Any> Koin.loadModuleFromInstance(obj: T) {
    loadModules(
        listOf(
            moduleFromInstance(obj),
        ),
    )
}

inline fun <reified T : Any> moduleFromInstance(obj: T): Module =
    module {
        // Binds the given object as a singleton of type T.
        single { obj }
    }

fun Koin.setScopeLinkCounter(
    scopeId: String,
    value: Int,
) {
    setProperty(
        getLinkCounterName(scopeId),
        value,
    )
}

/**
 * Builds a new module around obj and passes it to unloadModules.
 */
inline fun <reified T : Any> Koin.unloadModuleFromInstance(obj: T) {
    unloadModules(
        listOf(
            moduleFromInstance(
                obj = obj,
            ),
        ),
    )
}
