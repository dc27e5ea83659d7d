/*
 * Lazily resolves a ScopeProvider from Koin for any KoinComponent. Here scopeInject itself returns
 * the Lazy, and scopeProvideDelegate only fixes the type to ScopeProvider.
 */
package ru.bravilor.data.local.preferences

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.bravilor.presentation.base.viewmodel.ScopeProvider

// Resolves from the component's own scope when it has one, otherwise from the root scope.
@OptIn(KoinInternalApi::class)
private inline fun <reified T : Any> KoinComponent.scopeInject(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
) = lazy {
    // This runs on the first read of the Lazy, so the scope is chosen then, not when the delegate
    // is created.
    val scope = if (this is KoinScopeComponent) {
        scope
    } else {
        getKoin().scopeRegistry.rootScope
    }
    scope.get<T>(qualifier, parameters)
}

internal fun KoinComponent.scopeProvideDelegate(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): Lazy<ScopeProvider> = scopeInject<ScopeProvider>(qualifier, parameters)
