/*
 * Wraps a Kotlin function as a LiveData Observer whose identity is that function.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MapListFunctionObserver<T: Any?>(
	private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

	override fun onChanged(t: T) = function.invoke(t)

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so separate
	 * wrappers of one function match.
	 */
	override fun equals(other: Any?) =
		other is Observer<*>
				&& other is FunctionAdapter
				&& getFunctionDelegate() == other.functionDelegate

	override fun hashCode() = getFunctionDelegate().hashCode()
}
