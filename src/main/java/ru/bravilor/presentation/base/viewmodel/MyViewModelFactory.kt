/*
 * Builds view models: a reservation view model gets the application and the first extra argument,
 * and any other class falls back to default no-argument construction.
 */
package ru.bravilor.presentation.base.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.bravilor.presentation.reservation.ReservationViewModel

class MyViewModelFactory(
    private val mApplication: Application,
    vararg params: Any
) : ViewModelProvider.NewInstanceFactory() {

    private val mParams = params

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when (modelClass) {
            // Requires at least one extra parameter, and the first must be an Int; otherwise the
            // index lookup or the cast throws.
            ReservationViewModel::class.java ->
                ReservationViewModel(mApplication, mParams[0] as Int)
            else -> super.create(modelClass)
        }
        return viewModel as T
    }
}
