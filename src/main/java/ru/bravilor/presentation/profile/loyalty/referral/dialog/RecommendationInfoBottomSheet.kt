/*
 * Bottom sheet that shows a header and an HTML-formatted body, both passed in through its
 * arguments. Callers open it through the companion show, which packs the two strings into the
 * fragment's arguments bundle. onViewCreated reads them back, so the sheet keeps no other state
 * and observes nothing.
 */
package ru.bravilor.presentation.profile.loyalty.referral.dialog

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.bravilor.R
import ru.bravilor.databinding.DlgRecommedationInfoBinding
import ru.bravilor.presentation.base.dialog.BaseBottomSheetDialogFragment
import ru.bravilor.presentation.ext.setHtmlText

class RecommendationInfoBottomSheet : BaseBottomSheetDialogFragment() {
    private val binding by viewBinding(DlgRecommedationInfoBinding::class.java)

    @LayoutRes
    override val layout: Int = R.layout.dlg_recommedation_info

    companion object {
        private const val KEY_HEADER = "KEY_HEADER"
        private const val KEY_TEXT = "KEY_TEXT"

        fun show(fm: FragmentManager, header: String, text: String) {
            val fragment = RecommendationInfoBottomSheet().apply {
                // The strings live in the arguments bundle rather than in fields, so they survive
                // the fragment being recreated by the framework.
                arguments = bundleOf(KEY_HEADER to header, KEY_TEXT to text)
            }
            fragment.show(fm, RecommendationInfoBottomSheet::class.java.name)
        }
    }

    override fun onObserveData() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing keys fall back to empty text instead of failing. requireArguments throws if the
        // sheet was created without a bundle, which show never does.
        binding.header.text = requireArguments().getString(KEY_HEADER) ?: ""
        binding.text.setHtmlText(requireArguments().getString(KEY_TEXT) ?: "")
    }
}
