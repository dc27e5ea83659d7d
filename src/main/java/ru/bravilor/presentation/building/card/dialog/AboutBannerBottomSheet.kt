/*
 * Bottom sheet that shows a title and an HTML-formatted text passed in as fragment arguments. The
 * companion show function is the entry point: it stores both strings in the arguments bundle under
 * private keys and shows the sheet, tagged with the class name. onViewCreated then reads the
 * strings back into the views, so they also survive fragment recreation.
 */
package ru.bravilor.presentation.building.card.dialog

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.bravilor.R
import ru.bravilor.databinding.DlgAboutBannerBinding
import ru.bravilor.presentation.base.dialog.BaseBottomSheetDialogFragment
import ru.bravilor.presentation.ext.setHtmlText

class AboutBannerBottomSheet : BaseBottomSheetDialogFragment() {

    private val binding: DlgAboutBannerBinding by viewBinding(CreateMethod.BIND)
    override val layout: Int
        get() = R.layout.dlg_about_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // requireArguments throws if the sheet was created without arguments instead of
            // through show; a missing key falls back to an empty string.
            title.text = requireArguments().getString(KEY_TITLE).orEmpty()
            description.setHtmlText(requireArguments().getString(KEY_TEXT).orEmpty())
        }
    }

    override fun onObserveData() {}

    companion object {

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_TEXT = "KEY_TEXT"

        fun show(fm: FragmentManager, title: String, text: String) {
            AboutBannerBottomSheet().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_TEXT to text
                )
            }.show(fm, AboutBannerBottomSheet::class.java.name)
        }
    }
}
