/*
 * Handles the mortgage-refusal path of a deposit return. The user picks a reason with a radio
 * group and, when needed, attaches a photo of the bank's refusal from the gallery or camera.
 * Clicks and the chosen reason go to MortgageRejectReturnViewModel. Its states switch between the
 * form, two kinds of loading and an error panel, and its actions open the picker dialog, a
 * launcher, the success screen or go back. The camera target uri is stored in the fragment's
 * arguments between openCamera and the camera callback.
 */
package ru.bravilor.presentation.returndeposit.mode1.mortgagereject

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositMortgageRejectBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode1.mortgagereject.MortgageRejectReturnViewModel.Action
import ru.bravilor.presentation.returndeposit.mode1.mortgagereject.MortgageRejectReturnViewModel.State
import ru.bravilor.presentation.returndeposit.mode1.success.Mode1SuccessFragment

/**
 * Deposit return after a mortgage refusal: the reason is chosen and, when the bank's refusal is
 * still missing, its photo is uploaded before sending.
 */
class MortgageRejectReturnFragment : BaseFragment() {

    override val layout = R.layout.fr_return_deposit_mortgage_reject
    private val binding by viewBinding<FrReturnDepositMortgageRejectBinding>(CreateMethod.BIND)
    private val viewModel: MortgageRejectReturnViewModel by viewModel {
        // The deposit id must be put in the arguments by newInstance; getInt gives 0 if it is
        // missing.
        parametersOf(MortgageRejectReturnViewModel.InitParams(requireArguments().getInt(KEY_DEPOSIT_ID)))
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is being created, which registerForActivityResult requires. TakePicture only
     * reports whether a photo was written, so the target uri has to be kept elsewhere. Fragment
     * arguments are saved and restored with the fragment, so the uri is still there if the
     * activity is recreated while the camera is open.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isCreated ->
        if (isCreated) {
            // The typed getParcelable exists from API 33, and older versions use the untyped call.
            val photoUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_PHOTO_URI, Uri::class.java)
            } else {
                requireArguments().getParcelable(KEY_PHOTO_URI)
            }
            // The key is removed once it is read, so a later shot cannot pick up an old uri. If
            // the camera reports failure, the key stays until the next openCamera overwrites it.
            requireArguments().remove(KEY_PHOTO_URI)
            viewModel.processFile(requireContext(), photoUri)
        }
    }

    /**
     * A cancelled pick gives a null uri and is ignored.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) viewModel.processFile(requireContext(), uri)
        }

    override fun onObserveData() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect { handleViewState(it) }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { onNewAction(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setToolbarTitle(getString(R.string.return_deposit_reason_toolbar_title))
        toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
        // The reason is the tag of the checked RadioButton, turned into a string. If no button is
        // checked, or the checked one has no tag, the nullable toString gives the text "null"
        // rather than an empty string.
        mortgageReturnReason.setOnCheckedChangeListener { group, _ ->
            val reasonTag =
                group.children.firstOrNull { it is RadioButton && it.isChecked }?.tag.toString()
            viewModel.onReasonSelected(reasonTag)
        }
        uploadMortgageButton.setOnClickListener { viewModel.onUploadMortgageClick() }
        buttonContinue.setOnClickListener { viewModel.onContinueClick() }

        errorLayout.run {
            // Retry goes through onErrorClick, and the view model decides what to reload.
            emptyListReset.setOnClickListener { viewModel.onErrorClick() }
            emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    private fun handleViewState(viewState: State) {
        when (val type = viewState.type) {
            is State.Type.Data -> handleData(viewState)
            is State.Type.Loading -> showLoading(type.isSolid)
            is State.Type.Error -> handleError(type)
        }
    }

    private fun handleData(viewState: State) = with(binding) {
        // The data state hides the error panel, shows the form and resets both loading styles
        // before applying the fields.
        errorLayout.emptyListWrap.visibility = View.GONE
        content.visibility = View.VISIBLE
        hideLoading()
        // The upload row is shown only while the bank's refusal is still required.
        documents.isVisible = viewState.needMortgage
        uploadSecondaryText.text = viewState.mortgageText
        // Same rule as the view model's load: with no refusal required, a chosen reason is enough.
        buttonContinue.isEnabled = viewState.isButtonActive ||
            (!viewState.needMortgage && viewState.selectedReason.isNotEmpty())
    }

    /**
     * The form stays visible during loading and only the indicators change, so the chosen reason
     * and text stay on screen.
     */
    private fun showLoading(isSolid: Boolean) = with(binding) {
        errorLayout.emptyListWrap.visibility = View.GONE
        content.visibility = View.VISIBLE
        // Solid loading swaps the document row for its preloader; otherwise only the continue
        // button spins and the upload button is locked.
        when (isSolid) {
            true -> {
                mortgageContainer.visibility = View.GONE
                mortgagePreloader.visibility = View.VISIBLE
                mortgagePreloader.showShimmer(true)
            }
            false -> {
                buttonContinueWrap.showShimmer(true)
                uploadMortgageButton.isEnabled = false
            }
        }
    }

    /**
     * Both loading styles are reverted every time, whichever one was shown, so handleData never
     * needs to know which loading came before.
     */
    private fun hideLoading() = with(binding) {
        buttonContinueWrap.stopShimmer()
        buttonContinueWrap.hideShimmer()
        uploadMortgageButton.isEnabled = true
        mortgageContainer.visibility = View.VISIBLE
        mortgagePreloader.visibility = View.GONE
        mortgagePreloader.stopShimmer()
        mortgagePreloader.hideShimmer()
    }

    /**
     * The form is hidden and the shared error panel is filled from the state's texts, with retry
     * and cancel both shown.
     */
    private fun handleError(type: State.Type.Error) = with(binding) {
        errorLayout.emptyListWrap.visibility = View.VISIBLE
        content.visibility = View.GONE
        buttonContinueWrap.stopShimmer()
        buttonContinueWrap.hideShimmer()
        errorLayout.run {
            emptyListTitle.text = type.title
            emptyListSubtitle.text = type.subtitle
            emptyListReset.text = type.buttonText
            emptyListImage.setImageResource(type.imageRes)
            emptyListCancel.visibility = View.VISIBLE
            emptyListWrap.visibility = View.VISIBLE
        }
    }

    private fun onNewAction(action: Action) {
        when (action) {
            is Action.OpenCamera -> openCamera(action.outputFileUri)
            is Action.OpenGallery -> galleryLauncher.launch(action.type)
            is Action.SelectImage -> selectDocument(action)
            Action.GoBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            Action.OpenSuccessReturnDeposit -> openSuccessReturnDeposit()
        }
    }

    /**
     * The success screen replaces whatever sits in the view with id content and is put on the back
     * stack, so Back returns here.
     */
    private fun openSuccessReturnDeposit() {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.content, Mode1SuccessFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * The labels are shown in the map's iteration order, and the tapped index is mapped back to a
     * key through entries in that same order. For example, with GALLERY then CAMERA, tapping index
     * 1 gives CAMERA.
     */
    private fun selectDocument(action: Action.SelectImage) {
        val options = action.options
        AlertDialog.Builder(requireContext())
            .setTitle(action.title)
            .setItems(options.values.toTypedArray()) { _, which ->
                when (options.entries.toList()[which].key) {
                    Action.SelectOptions.GALLERY -> viewModel.onGallerySelected()
                    Action.SelectOptions.CAMERA -> viewModel.onCameraSelected(requireContext())
                }
            }
            .show()
    }

    // The photo target is kept in the arguments and read back in the camera callback.
    private fun openCamera(outPutUri: Uri?) {
        // A null uri means the view model could not prepare a target, so the camera is not opened.
        if (outPutUri == null) return
        requireArguments().putParcelable(KEY_PHOTO_URI, outPutUri)
        cameraLauncher.launch(outPutUri)
    }

    companion object {

        /**
         * newInstance is the only place KEY_DEPOSIT_ID is written, and the viewModel delegate
         * reads it back from there.
         */
        fun newInstance(depositId: Int): Fragment =
            MortgageRejectReturnFragment().apply {
                arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
            }

        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
        private const val KEY_PHOTO_URI = "KEY_PHOTO_URI"
    }
}
