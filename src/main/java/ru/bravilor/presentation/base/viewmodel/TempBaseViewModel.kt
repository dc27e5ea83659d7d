/*
 * Base view model that offers coroutine scopes and string lookup through the application's
 * resources. Its main and IO scopes come from one ScopeProvider and are cancelled together when
 * the view model is cleared. processScope defaults to the process lifecycle scope, so work
 * launched there outlives the view model.
 */
package ru.bravilor.presentation.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class TempBaseViewModel(
    application: Application,
    override val processScope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
    private val scopeProvider: ScopeProvider = ScopeProvider(CoroutineContextProvider())
) : AndroidViewModel(application), BaseScopeContainer {

    /**
     * Read once at construction, so a later restart of scopeProvider does not change these two
     * values.
     */
    override val mainScope = scopeProvider.mainScope
    override val ioScope  = scopeProvider.ioScope

    fun getString(id: Int): String {
        return getApplication<Application>().resources.getString(id)
    }

    fun getString(id: Int, vararg args: Any?): String =
        getApplication<Application>().resources.getString(id, *args)

    override fun onCleared() {
        super.onCleared()
        scopeProvider.cancel()
    }
}
