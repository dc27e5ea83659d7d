/*
 * Hosts one step of the mortgage flow, chosen by a stage stored in its arguments. When its view is
 * created, it inflates a layout with a container. It then uses the activity's fragment manager to
 * replace that container's content with either the mortgage variants screen or the confirmation
 * screen. The arguments must hold the stage plus the matching parcelable parameters; a missing
 * stage or parameter throws when the view is created.
 */
package ru.bravilor.presentation.flat.mortgage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.bravilor.R
import ru.bravilor.presentation.base.fragment.BaseFragment
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageFragment
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageFragment
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel

class FlatMortgageMainFragment : BaseFragment() {

    companion object {
        /**
         * Argument keys for the stage, the variants screen's parameters and the confirmation
         * screen's parameters.
         */
        private const val KEY_STAGE = "KEY_STAGE"
        private const val KEY_INIT_PARAMS = "KEY_INIT_PARAMS"
        private const val KEY_CONFIRM_PARAMS = "KEY_CONFIRM_PARAMS"

        /**
         * CHOOSE shows the variants screen, and CONFIRM shows the confirmation screen.
         */
        enum class MortgageStage {
            CHOOSE,
            CONFIRM,
        }
    }

    private fun getFragment(): Fragment {
        // API 33 added the typed getSerializable and getParcelable overloads; older releases use
        // the untyped forms, which are deprecated from that level on.
        val stage = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(KEY_STAGE, MortgageStage::class.java)
        } else {
            requireArguments().getSerializable(KEY_STAGE) as? MortgageStage
        }
        // A null stage, from a missing or mistyped argument, falls to the else branch and throws.
        return when (stage) {
            MortgageStage.CHOOSE -> {
                val initParams: FlatMortgageViewModel.InitParams? = if (Build.VERSION.SDK_INT >= 33) {
                    requireArguments().getParcelable(KEY_INIT_PARAMS, FlatMortgageViewModel.InitParams::class.java)
                } else {
                    requireArguments().getParcelable(KEY_INIT_PARAMS)
                }
                FlatMortgageFragment.newInstance(
                    initParams ?: throw Throwable("Empty screen parameters")
                )
            }
            MortgageStage.CONFIRM -> {
                val confirmParams: ConfirmParams = (if (Build.VERSION.SDK_INT >= 33) {
                    requireArguments().getParcelable(KEY_CONFIRM_PARAMS, ConfirmParams::class.java)
                } else {
                    requireArguments().getParcelable<ConfirmParams>(KEY_CONFIRM_PARAMS)
                }) ?: throw Throwable("Empty screen parameters")
                // Copies every confirmation field one-to-one into the confirmation view model's
                // parameters.
                ConfirmMortgageFragment.newInstance(
                    ConfirmMortgageViewModel.InitParams(
                        flatId = confirmParams.flatId,
                        flatTitle = confirmParams.flatTitle,
                        flatPrice = confirmParams.flatPrice,
                        eBooking = confirmParams.eBooking,
                        firstPay = confirmParams.firstPay,
                        monthlyPay = confirmParams.monthlyPay,
                        mortgageType = confirmParams.mortgageType
                    )
                )
            }
            else -> throw Throwable("Empty screen parameters")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_flat_mortgage_flow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child screen is rebuilt from the arguments each time the view is created, replacing
        // whatever the container held.
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentContainer, getFragment())
        fragmentTransaction.commit()
    }

}
