/*
 * Shows the result of a reservation from a view model shared with the parent fragment, switching
 * between a loading shimmer, a plain success block and a parking offer banner. onViewCreated
 * attaches every LiveData observer and click listener once the view exists, and each observer is
 * bound to the view lifecycle so it stops when the view is destroyed. The banner state decides
 * which of the three blocks is visible. Clicks on the info buttons and the banner buttons are
 * passed to the view model.
 */
package ru.bravilor.presentation.reservation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.bravilor.R
import ru.bravilor.databinding.InfoReservationWithBannerBinding
import ru.bravilor.presentation.base.fragment.BaseFragment
import ru.bravilor.presentation.ext.setHtmlText

class ReservationResultFragment : BaseFragment() {

    /**
     * Binds to the view already inflated in onCreateView instead of inflating its own, so it can
     * only be used while that view exists.
     */
    private val binding: InfoReservationWithBannerBinding by viewBinding(InfoReservationWithBannerBinding::class.java, CreateMethod.BIND, emptyVbCallback())
    private var mViewModel: ReservationViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.info_reservation_with_banner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the parent booking screen so this screen shares reservation
        // and payment state with the fragment that started it.
        val vm = ViewModelProvider(requireParentFragment()).get(ReservationViewModel::class)
        mViewModel = vm

        // Обработка PAYSUCCESS при открытии этого экрана тоже
        vm.forcePaySuccessIfNeed()
        // Each payStatus emission is passed back to formInfoSubTitle.
        vm.payStatus.observe(viewLifecycleOwner) { status ->
            vm.formInfoSubTitle(status)
        }
        // Only one block is shown per state: Loading shows just the shimmer, Empty just the
        // success view, BannerData just the parking banner.
        vm.bannerState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ReservationViewModel.ResultState.Loading -> {
                    showLoading()
                    binding.finalSuccessView.visibility = View.GONE
                    binding.parkingBanner.visibility = View.GONE
                }
                ReservationViewModel.ResultState.Empty -> {
                    hideLoading()
                    binding.finalSuccessView.visibility = View.VISIBLE
                    binding.parkingBanner.visibility = View.GONE
                }
                is ReservationViewModel.ResultState.BannerData -> {
                    binding.finalSuccessView.visibility = View.GONE
                    binding.parkingBanner.visibility = View.VISIBLE
                    hideLoading()
                    handleBanner(state)
                }
            }
        }
        vm.showParkingBannerIfNeed()

        vm.infoImageResource.observe(viewLifecycleOwner) { imageId ->
            imageId?.let { binding.emptyListImage.setImageResource(it) }
        }
        vm.getInfoTitle(binding.emptyListTitle).observe(viewLifecycleOwner) { title ->
            binding.emptyListTitle.setHtmlText(title)
            // The title is shown only when it is non-null and non-empty, so both null and "" hide
            // it.
            binding.emptyListTitle.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        vm.successSubtitle.observe(viewLifecycleOwner) { subtitle ->
            binding.emptyListSubtitle.setHtmlText(subtitle)
            binding.emptyListSubtitle.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // Makes links in the HTML subtitle respond to taps.
        binding.emptyListSubtitle.movementMethod = LinkMovementMethod.getInstance()

        vm.getInfoButtonText(binding.emptyListReset).observe(viewLifecycleOwner) {
            binding.emptyListReset.setText(it)
            // The reset button becomes visible once any text arrives and stays visible afterwards.
            binding.emptyListReset.visibility = View.VISIBLE
        }
        // The tapped view is forwarded to infoOnClick.
        binding.emptyListReset.setOnClickListener { vm::infoOnClick.invoke(it) }
        // If the view model returns null here, no observer is attached for the cancel button.
        vm.getInfoCancelButtonText(binding.emptyListCancel)?.observe(viewLifecycleOwner) {
            binding.emptyListCancel.setText(it)
            binding.emptyListCancel.visibility = View.GONE
        }
        binding.btnAccept.setOnClickListener { vm.handleParkingAccept() }
        binding.btnCancel.setOnClickListener { vm.handleParkingDecline()  }
    }

    /**
     * Copies the title, subtitle and epilog from the banner data, then rebuilds one TextView per
     * term.
     */
    private fun handleBanner(data: ReservationViewModel.ResultState.BannerData) {
        binding.dialogTitle.text = data.title
        binding.dialogSubtitle.text = data.subtitle
        // Clearing first keeps repeated emissions from stacking, so two emissions with three terms
        // each leave three rows, not six.
        binding.termsContainer.removeAllViews()
        for (s in data.terms) {
            val textView = TextView(requireContext()).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A top margin only, which spaces the term rows vertically.
                    setMargins(0, resources.getDimensionPixelSize(R.dimen.margin_regular), 0, 0)
                }
                setCompoundDrawablesWithIntrinsicBounds(
                    ru.bravilor.R.drawable.ic_parkin_term,
                    0,
                    0,
                    0
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.margin_regular)
                text = s
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Bookings)
            }
            binding.termsContainer.addView(textView)
        }
        binding.dialogEpilog.text = data.epilog
    }

    private fun showLoading() {
        binding.preloader.showShimmer(true)
        binding.preloader.visibility = View.VISIBLE
    }
    /**
     * Stops the animation and hides the shimmer before removing the preloader from the layout.
     */
    private fun hideLoading() {
        binding.preloader.stopShimmer()
        binding.preloader.hideShimmer()
        binding.preloader.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReservationResultFragment = ReservationResultFragment()
    }
}
