/*
 * Lazily resolves a ContextProvider from Koin for any KoinComponent. The private scopeInject uses
 * the component's own scope when it is a KoinScopeComponent, otherwise the root scope, and
 * resolves eagerly. contextProvideDelegate wraps that call in lazy.
 */
package ru.bravilor.data.local.preferences

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.bravilor.presentation.base.viewmodel.ContextProvider

// Resolves from the component's own scope when it has one, otherwise from the root scope.
@OptIn(KoinInternalApi::class)
private inline fun <reified T : Any> KoinComponent.scopeInject(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val scope = if (this is KoinScopeComponent) {
        scope
    } else {
        getKoin().scopeRegistry.rootScope
    }
    return scope.get(qualifier, parameters)
}

/**
 * Nothing is resolved until the Lazy is first read, so any Koin resolution error surfaces at that
 * read.
 */
internal fun KoinComponent.contextProvideDelegate(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): Lazy<ContextProvider> = lazy {
    scopeInject<ContextProvider>(qualifier, parameters)
}
