/*
 * Holds a main and an IO coroutine scope that share one supervisor job, so cancel stops work in
 * both at once and restart builds a fresh job with new scopes.
 */
package ru.bravilor.presentation.base.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

open class ScopeProvider(private val contextProvider: ContextProvider) {
    /**
     * A supervisor job, so one failing child does not cancel its siblings or the scopes.
     */
    private var job:Job = SupervisorJob()
    open var mainScope = CoroutineScope(contextProvider.main + job)
    open var ioScope  = CoroutineScope(contextProvider.io + job)
    fun cancel(){
        job.cancel()
    }

    fun isCancelled(): Boolean = job.isCancelled

    /**
     * Callers that kept the earlier scopes still hold the old job, so they must read mainScope and
     * ioScope again.
     */
    fun restart(){
        job = SupervisorJob()
        mainScope = CoroutineScope(contextProvider.main + job)
        ioScope  = CoroutineScope(contextProvider.io + job)
    }
}
