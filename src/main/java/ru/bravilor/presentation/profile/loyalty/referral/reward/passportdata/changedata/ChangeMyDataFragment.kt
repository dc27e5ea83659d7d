/*
 * Lets the user attach passport and other document images, taken with the camera or picked from
 * the gallery, and shows them as the view model's state changes. The view model emits states,
 * which are drawn into two document containers or an error screen, and one-off actions, which are
 * first passed to navActions and then handled here by opening dialogs, the camera or the photo
 * picker. The fragment's arguments bundle carries the photo Uri and document type across the
 * activity-result round trip. openCamera and openGallery must store these keys before launching,
 * and the result callbacks read them and then remove them.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata

import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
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
import ru.bravilor.databinding.FrChangeMyDataBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel.Action
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel.Action.SelectOptions
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel.SelectedDocumentType
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel.State
import ru.bravilor.presentation.widgets.DocumentLoadView

internal class ChangeMyDataFragment : BaseFragment() {

    private val binding: FrChangeMyDataBinding by viewBinding(CreateMethod.BIND)

    /**
     * The view model is created with the id from newInstance; if KEY_ID is absent, getInt falls
     * back to -1.
     */
    private val viewModel: ChangeMyDataViewModel by viewModel {
        parametersOf(
            ChangeMyDataViewModel.InitParams(
                requireArguments().getInt(KEY_ID, -1)
            )
        )
    }

    /**
     * Set by the host. It receives every action before onNewAction handles it, and the default
     * does nothing.
     */
    var navActions: (Action) -> Unit = {}

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires.
     * TakePicture reports only success or failure, so the target Uri and the document type are
     * read back from arguments. On failure nothing is read and the keys stay until the next
     * openCamera overwrites them.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            // API 33 added the type-safe getParcelable overload; older releases only have the
            // generic, deprecated one.
            val outPutUri = if (SDK_INT >= 33) {
                requireArguments().getParcelable(KEY_PHOTO_URI, Uri::class.java)
            } else {
                requireArguments().getParcelable<Uri>(KEY_PHOTO_URI)
            }
            val selectedDocumentType = if (SDK_INT >= 33) {
                requireArguments().getParcelable(
                    KEY_DOCUMENT_TYPE,
                    SelectedDocumentType::class.java
                )
            } else {
                requireArguments().getParcelable<SelectedDocumentType>(KEY_DOCUMENT_TYPE)
            }
            // Cleared after use so a later result cannot pick up this photo's Uri or type.
            requireArguments().remove(KEY_PHOTO_URI)
            requireArguments().remove(KEY_DOCUMENT_TYPE)
            viewModel.processFile(requireContext(), outPutUri, selectedDocumentType)
        }
    }

    /**
     * The picker allows at most 10 images. The callback also runs with an empty list when the user
     * picks nothing, and the stored type is removed either way.
     */
    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            val type = if (SDK_INT >= 33) {
                requireArguments().getParcelable(
                    KEY_DOCUMENT_TYPE,
                    SelectedDocumentType::class.java
                )
            } else {
                requireArguments().getParcelable<SelectedDocumentType>(KEY_DOCUMENT_TYPE)
            }
            requireArguments().remove(KEY_DOCUMENT_TYPE)
            viewModel.processFiles(requireContext(), uris, type)
        }

    override val layout: Int
        get() = R.layout.fr_change_my_data

    /**
     * Wires the toolbar back arrow and the continue button straight to the view model; everything
     * else is driven by onObserveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(getString(R.string.payment_data_title))
        binding.toolbar.setToolbarSubtitle(getString(R.string.payment_data_subtitle))
        binding.toolbar.setOnBackArrowTap { viewModel.onBackClick() }
        binding.continueBtn.setOnClickListener { viewModel.onContinueClick() }
    }

    /**
     * Two separate collectors, each tied to the view lifecycle. They run only while the view is at
     * least STARTED, restart on each return to STARTED and end when the view is destroyed.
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

    private fun handleViewState(viewState: State) {
        when (viewState.type) {
            is State.Type.Data -> handleData(viewState)
            is State.Type.Error -> showError(viewState.type as State.Type.Error)
            is State.Type.Loading -> showLoading()
        }
    }

    /**
     * Undoes showLoading: it stops and hides the shimmer and lets the continue button take taps
     * again.
     */
    private fun hideLoading() {
        binding.buttonContinueWrap.stopShimmer()
        binding.buttonContinueWrap.hideShimmer()
        binding.continueBtn.isClickable = true
    }

    /**
     * Rebuilds both containers from scratch on every Data state, so the views always mirror the
     * state's lists. For example, two passport docs give the rows doc1, doc2 and then the load
     * tile; each loop pass moves the tile back to the end.
     */
    private fun handleData(viewState: State) {
        hideLoading()
        val type = viewState.type as State.Type.Data
        binding.content.isVisible = true
        binding.errorLayout.emptyListWrap.isGone = true

        val loadPassportView = DocumentLoadView(requireContext())
        loadPassportView.setOnClickListener { viewModel.onPassportLoadTap() }

        // The load button is moved to the end after each added document
        if (viewState.loadedPassportDocs.isEmpty()) {
            binding.passportLoadContainer.removeAllViews()
            binding.passportLoadContainer.removeView(loadPassportView)
            binding.passportLoadContainer.addView(loadPassportView)
        } else {
            binding.passportLoadContainer.removeAllViews()
            viewState.loadedPassportDocs.forEach {
                val documentContainer = DocumentLoadView(requireContext())
                documentContainer.setDocument(it.title, it.subtitle)
                // Passes the state item itself, so the view model decides which list it is removed
                // from.
                documentContainer.setDeleteListener { viewModel.onDocumentRemove(it) }
                binding.passportLoadContainer.addView(documentContainer)
                binding.passportLoadContainer.removeView(loadPassportView)
                binding.passportLoadContainer.addView(loadPassportView)
            }
        }

        // Same layout as the passport section, but the tile opens the other-documents flow.
        val loadOtherDocsView = DocumentLoadView(requireContext())
        loadOtherDocsView.setOnClickListener { viewModel.onOtherDocsLoadTap() }

        if (viewState.loadedOtherDocs.isEmpty()) {
            binding.othersLoadContainer.removeAllViews()
            binding.othersLoadContainer.removeView(loadOtherDocsView)
            binding.othersLoadContainer.addView(loadOtherDocsView)
        } else {
            binding.othersLoadContainer.removeAllViews()
            viewState.loadedOtherDocs.forEach {
                val documentContainer = DocumentLoadView(requireContext())
                documentContainer.setDocument(it.title, it.subtitle)
                documentContainer.setDeleteListener { viewModel.onDocumentRemove(it) }
                binding.othersLoadContainer.addView(documentContainer)
                binding.othersLoadContainer.removeView(loadOtherDocsView)
                binding.othersLoadContainer.addView(loadOtherDocsView)
            }
        }
    }

    /**
     * navActions sees the action first. For OpenPaymentDataScreen this fragment only stops the
     * loading shimmer and leaves navigation to navActions.
     */
    private fun onNewAction(action: Action) {
        navActions(action)
        when (action) {
            is Action.SelectPassportImage -> selectPassport(action)

            is Action.SelectOtherImage -> selectOtherDocs(action)

            is Action.OpenCamera -> openCamera(action.outputFileUri, action.selectedDocumentType)

            is Action.OpenGallery -> openGallery(action.type, action.selectedDocumentType)

            is Action.OpenPaymentDataScreen -> hideLoading()
        }
    }

    /**
     * A null Uri means there is no file to write into, so the camera is not launched.
     */
    private fun openCamera(outPutUri: Uri?, selectedDocumentType: SelectedDocumentType) {
        if (outPutUri == null) return

        // Read back in cameraLauncher once the picture is taken
        if (arguments != null) {
            requireArguments().putParcelable(KEY_PHOTO_URI, outPutUri)
            requireArguments().putParcelable(KEY_DOCUMENT_TYPE, selectedDocumentType)
        } else {
            arguments = bundleOf(
                KEY_PHOTO_URI to outPutUri,
                KEY_DOCUMENT_TYPE to selectedDocumentType,
            )
        }
        cameraLauncher.launch(outPutUri)
    }

    /**
     * Only the document type needs storing, because the picker hands its Uris straight to
     * photoPicker. The request limits the picker to images.
     */
    private fun openGallery(type: String, selectedDocumentType: SelectedDocumentType) {
        if (arguments != null) {
            requireArguments().putParcelable(KEY_DOCUMENT_TYPE, selectedDocumentType)
        } else {
            arguments = bundleOf(
                KEY_DOCUMENT_TYPE to selectedDocumentType,
            )
        }
        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Labels are shown in the options map's iteration order, and the tapped index is mapped back
     * through entries in that same order. For example, with CAMERA then GALLERY, tapping the
     * second row gives which = 1, so onGallerySelected(OTHER) is called.
     */
    private fun selectOtherDocs(action: Action.SelectOtherImage) {
        val options = action.options
        AlertDialog.Builder(requireContext()).apply {
            setTitle(action.title)
            setItems(options.values.toTypedArray()) { _, which ->
                when (options.entries.toList()[which].key) {
                    SelectOptions.CAMERA -> viewModel.onCameraSelected(
                        requireContext(),
                        SelectedDocumentType.OTHER
                    )
                    SelectOptions.GALLERY -> viewModel.onGallerySelected(SelectedDocumentType.OTHER)
                }
            }
            show()
        }
    }

    /**
     * Mirrors selectOtherDocs, but tags the chosen source with PASSPORT so processFile or
     * processFiles put the result in the passport list.
     */
    private fun selectPassport(action: Action.SelectPassportImage) {
        val options = action.options
        AlertDialog.Builder(requireContext()).apply {
            setTitle(action.title)
            setItems(options.values.toTypedArray()) { _, which ->
                when (options.entries.toList()[which].key) {
                    SelectOptions.CAMERA -> viewModel.onCameraSelected(
                        requireContext(),
                        SelectedDocumentType.PASSPORT
                    )
                    SelectOptions.GALLERY -> viewModel.onGallerySelected(SelectedDocumentType.PASSPORT)
                }
            }
            show()
        }
    }

    /**
     * Content stays visible while loading; only the continue button shimmers and is made
     * unclickable, so it cannot be pressed again during the request.
     */
    private fun showLoading() {
        binding.content.isVisible = true
        binding.errorLayout.emptyListWrap.isGone = true
        binding.buttonContinueWrap.showShimmer(true)
        binding.continueBtn.isClickable = false
    }

    /**
     * The texts and image come from resource ids in the error state. Retry calls onContinueClick
     * again and cancel calls onBackClick. The content is hidden and any shimmer stopped, so a
     * state arriving during loading does not leave the button locked.
     */
    private fun showError(viewState: State.Type.Error) {
        with(binding.errorLayout) {
            emptyListTitle.setText(viewState.title)
            emptyListSubtitle.setText(viewState.subtitle)
            emptyListReset.setText(viewState.buttonText)
            emptyListImage.setImageResource(viewState.imageRes)
            emptyListReset.setOnClickListener { viewModel.onContinueClick() }
            emptyListCancel.isVisible = true
            emptyListCancel.setOnClickListener { viewModel.onBackClick() }
            emptyListWrap.isVisible = true
        }

        binding.content.isGone = true
        hideLoading()
    }

    companion object {
        /**
         * Argument keys. KEY_ID is set once by newInstance; the other two live only between
         * launching a picker or camera and getting its result.
         */
        private const val KEY_ID = "KEY_ID"
        private const val KEY_PHOTO_URI = "KEY_PHOTO_URI"
        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"

        @JvmStatic
        fun newInstance(id: Int): Fragment {
            val fragment = ChangeMyDataFragment()
            fragment.arguments = bundleOf(
                KEY_ID to id,
            )
            return fragment
        }
    }
}
