/*
 * Drives a deposit-return screen where the user attaches two documents, shown as DDU and pay check
 * rows, and then continues to a success screen. State objects from the view model are rendered as
 * data, loading or error, and one-off actions open the camera, the gallery, a source-chooser
 * dialog, go back or show the success screen. Camera and gallery results go through the fragment's
 * arguments bundle: the photo Uri and the document type are stored before launching, then read
 * back, removed and passed to processFile in the result callbacks. The deposit id also lives in
 * that bundle, put there by newInstance.
 */
package ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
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
import ru.bravilor.databinding.FrReturnDepositDealDocumentsBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments.DealReturnDocumentsViewModel.Action
import ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments.DealReturnDocumentsViewModel.State
import ru.bravilor.presentation.returndeposit.mode1.success.Mode1SuccessFragment

class DealReturnDocumentsFragment : BaseFragment() {

    override val layout = R.layout.fr_return_deposit_deal_documents
    private val binding by viewBinding<FrReturnDepositDealDocumentsBinding>(CreateMethod.BIND)
    /**
     * Built lazily on first access. requireArguments throws if the fragment has no arguments, and
     * getInt yields 0 when the deposit id key is absent.
     */
    private val viewModel: DealReturnDocumentsViewModel by viewModel {
        parametersOf(DealReturnDocumentsViewModel.InitParams(requireArguments().getInt(KEY_DEPOSIT_ID)))
    }
    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. The callback gets true only when the camera
     * saved a picture to the Uri it was given.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isCreated ->
        if (isCreated) {
            // On API 33 and newer the typed getParcelable overload is used, and older releases use
            // the untyped one. Either returns null if openCamera did not store the key.
            val photoUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_PHOTO_URI, Uri::class.java)
            } else {
                requireArguments().getParcelable(KEY_PHOTO_URI)
            }
            val documentType: DealReturnDocumentsViewModel.DocumentType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_DOCUMENT_TYPE, DealReturnDocumentsViewModel.DocumentType::class.java)
            } else {
                requireArguments().getParcelable(KEY_DOCUMENT_TYPE)
            }
            // Clears both keys once they are read, so a later result cannot pick up this capture's
            // Uri or document type.
            requireArguments().remove(KEY_PHOTO_URI)
            requireArguments().remove(KEY_DOCUMENT_TYPE)
            viewModel.processFile(requireContext(), photoUri, documentType)
        }
    }

    /**
     * GetContent yields null when the user cancels. Nothing is processed then, and
     * KEY_DOCUMENT_TYPE stays in the arguments until the next openCamera or openGallery overwrites
     * it.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                val documentType: DealReturnDocumentsViewModel.DocumentType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable(KEY_DOCUMENT_TYPE, DealReturnDocumentsViewModel.DocumentType::class.java)
                } else {
                    requireArguments().getParcelable(KEY_DOCUMENT_TYPE)
                }
                requireArguments().remove(KEY_DOCUMENT_TYPE)
                viewModel.processFile(requireContext(), uri, documentType)
            }
        }

    /**
     * Two separate collectors, one for states and one for actions. Each is restarted whenever the
     * view lifecycle reaches STARTED and cancelled when it drops below, so nothing is rendered
     * while the view is stopped or destroyed.
     */
    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setToolbarTitle(getString(R.string.return_deposit_deal_documents_title))
        toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
        uploadEquityButton.setOnClickListener { viewModel.onDDUClick() }
        uploadBillButton.setOnClickListener { viewModel.onPayCheckClick() }
        buttonContinue.setOnClickListener { viewModel.onContinueClick() }

        errorLayout.run {
            emptyListReset.setOnClickListener { viewModel.onErrorClick() }
            emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    /**
     * Internal rather than private, and every State.Type goes to exactly one renderer.
     */
    internal fun handleViewState(viewState: State) {
        when (val type = viewState.type) {
            is State.Type.Data -> handleData(viewState)
            is State.Type.Loading -> showLoading(type.isSolid)
            is State.Type.Error -> handleError(type)
        }
    }

    /**
     * hideLoading undoes both loading variants, so data always ends with the rows visible and the
     * upload buttons enabled. The continue button follows isButtonActive.
     */
    private fun handleData(viewState: State) = with(binding) {
        errorLayout.emptyListWrap.visibility = View.GONE
        content.visibility = View.VISIBLE
        hideLoading()
        uploadEquitySecondaryText.text = viewState.dduText
        uploadBillSecondaryText.text = viewState.payCheckText
        buttonContinue.isEnabled = viewState.isButtonActive
    }

    /**
     * With isSolid true, both document rows are swapped for shimmer placeholders. With false, the
     * rows stay, only the continue button shimmers, and both upload buttons are disabled. Neither
     * branch changes buttonContinue.isEnabled.
     */
    private fun showLoading(isSolid: Boolean) = with(binding) {
        errorLayout.emptyListWrap.visibility = View.GONE
        content.visibility = View.VISIBLE
        when (isSolid) {
            true -> {
                payCheckContainer.visibility = View.GONE
                payCheckrPreloader.visibility = View.VISIBLE
                payCheckrPreloader.showShimmer(true)
                dduContainer.visibility = View.GONE
                dduPreloader.visibility = View.VISIBLE
                dduPreloader.showShimmer(true)
            }
            false -> {
                buttonContinueWrap.showShimmer(true)
                uploadBillButton.isEnabled = false
                uploadEquityButton.isEnabled = false
            }
        }
    }

    private fun hideLoading() = with(binding) {
        buttonContinueWrap.stopShimmer()
        buttonContinueWrap.hideShimmer()
        uploadBillButton.isEnabled = true
        uploadEquityButton.isEnabled = true
        payCheckContainer.visibility = View.VISIBLE
        payCheckrPreloader.visibility = View.GONE
        payCheckrPreloader.stopShimmer()
        payCheckrPreloader.hideShimmer()
        dduContainer.visibility = View.VISIBLE
        dduPreloader.visibility = View.GONE
        dduPreloader.stopShimmer()
        dduPreloader.hideShimmer()
    }

    /**
     * Only the continue-button shimmer is stopped here. The document placeholders keep their state
     * behind the hidden content until the next Data state calls hideLoading.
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

    /**
     * Internal like handleViewState. The when is exhaustive over Action, so a new Action subtype
     * will not compile until it is handled here.
     */
    internal fun onNewAction(action: Action) {
        when (action) {
            is Action.OpenCamera -> openCamera(action.outputFileUri, action.documentType)
            is Action.OpenGallery -> openGallery(action.type, action.documentType)
            is Action.SelectImage -> selectDocument(action)
            Action.GoBack -> navigateBack()
            Action.OpenSuccessReturnDeposit -> openSuccessReturnDeposit()
        }
    }

    /**
     * Replaces whatever is in the activity's R.id.content container. Because the transaction is
     * added to the back stack, back returns to this screen.
     */
    private fun openSuccessReturnDeposit() {
        val successFragment = Mode1SuccessFragment.newInstance()

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, successFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun navigateBack() {
        // Going through the dispatcher lets any registered callbacks, including the fragment back
        // stack, handle the press as a real back press would.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun selectDocument(action: Action.SelectImage) {
        val options = action.options
        val dialog = AlertDialog.Builder(requireContext())
        with(dialog) {
            setTitle(action.title)
            // Dialog rows are the map's values, and the tapped index is mapped back to a key
            // through entries in the same iteration order. For example, with options GALLERY to
            // "Gallery" and CAMERA to "Camera", tapping index 1 resolves to CAMERA and calls
            // onCameraSelected.
            setItems(options.values.toTypedArray()) { _, which ->
                when (options.entries.toList()[which].key) {
                    Action.SelectOptions.GALLERY -> viewModel.onGallerySelected(action.documentType)
                    Action.SelectOptions.CAMERA -> viewModel.onCameraSelected(
                        requireContext(),
                        action.documentType
                    )
                }
            }
            show()
        }
    }

    // The photo target and document type are kept in the arguments and read back in the launcher callbacks.
    private fun openCamera(
        outPutUri: Uri?,
        documentType: DealReturnDocumentsViewModel.DocumentType
    ) {
        // Without a target Uri nothing is stored and the camera is not launched.
        if (outPutUri == null) return
        // Writing into the existing bundle keeps KEY_DEPOSIT_ID alongside the new keys. A fresh
        // bundle is built only when the fragment has no arguments at all.
        if (arguments != null) {
            requireArguments().putParcelable(KEY_PHOTO_URI, outPutUri)
            requireArguments().putParcelable(KEY_DOCUMENT_TYPE, documentType)
        } else {
            arguments = bundleOf(
                KEY_PHOTO_URI to outPutUri,
                KEY_DOCUMENT_TYPE to documentType
            )
        }
        // TakePicture writes the photo into outPutUri, and the callback reads the same Uri back
        // from the arguments.
        cameraLauncher.launch(outPutUri)
    }

    private fun openGallery(
        type: String,
        documentType: DealReturnDocumentsViewModel.DocumentType
    ) {
        // Only the document type is stored, because GetContent returns the picked Uri itself.
        if (arguments != null) {
            requireArguments().putParcelable(KEY_DOCUMENT_TYPE, documentType)
        } else {
            arguments = bundleOf(
                KEY_DOCUMENT_TYPE to documentType
            )
        }
        galleryLauncher.launch(type)
    }

    companion object {

        /**
         * The only place KEY_DEPOSIT_ID is set, and the view model's InitParams depend on it.
         */
        fun newInstance(depositId: Int): Fragment =
            DealReturnDocumentsFragment().apply {
                arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
            }

        /**
         * All three keys share the fragment's arguments bundle.
         */
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
        private const val KEY_PHOTO_URI = "KEY_PHOTO_URI"
        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
    }
}
