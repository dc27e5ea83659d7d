/*
 * Collects the details for returning a deposit: the user picks between a statement option and a
 * card option, fills masked card, BIK and account fields plus owner and bank names, attaches a
 * document from the camera or gallery, and continues. Every input goes to
 * ReturnDepositCardViewModel, and the fragment renders what comes back on two flows: viewStates
 * through handleViewState, switching between data, loading and error, and viewActions through
 * onNewAction for navigation, dialogs and launchers. renderedState holds the last applied data
 * state, so text fields are rewritten only when the view model's value really changed. The
 * camera's target URI is kept in the fragment arguments between launch and result.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.card

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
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
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositCardBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationFragment
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardViewModel.Action
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardViewModel.State

internal class ReturnDepositCardFragment : BaseFragment() {

    companion object {
        /**
         * Each 0 is a required digit, so the card number takes 16 digits (4-4-4-4), the BIK 9
         * (2-2-2-3) and the account 20 (3-2-3-1-4-7); the view model only ever receives the dashed
         * formatted form.
         */
        private const val CARD_NUMBER_MASK = "[0000]-[0000]-[0000]-[0000]"
        private const val BIK_MASK = "[00]-[00]-[00]-[000]"
        private const val ACCOUNT_MASK = "[000]-[00]-[000]-[0]-[0000]-[0000000]"

        /**
         * Argument keys; the photo URI key is present only while a camera capture is pending.
         */
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
        private const val KEY_PHOTO_URI = "KEY_PHOTO_URI"
        /**
         * The view model reads the deposit id through requireArguments, so a fragment built
         * without this factory throws when the view model is first created.
         */
        fun newInstance(depositId: Int): Fragment = ReturnDepositCardFragment().apply {
            arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
        }
    }

    private val binding by viewBinding(FrReturnDepositCardBinding::class.java, CreateMethod.BIND)

    /**
     * Last data state pushed into the text fields, compared by setTextIfChanged; it belongs to the
     * current view and is cleared when a new view is created.
     */
    private var renderedState: State? = null

    /**
     * Created lazily by Koin, with the deposit id from the arguments wrapped in InitParams.
     */
    private val viewModel: ReturnDepositCardViewModel by viewModel {
        parametersOf(
            ReturnDepositCardViewModel.InitParams(
                requireArguments().getInt(
                    KEY_DEPOSIT_ID
                )
            )
        )
    }

    /**
     * TakePicture returns only a success flag, not the URI, so the URI is read back from the
     * arguments where openCamera stored it; keeping it in the arguments lets it survive if the
     * fragment is recreated while the camera is open. On failure or cancel nothing is read and the
     * key stays until the next openCamera overwrites it.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            val arguments = requireArguments()
            // From API 33 the typed getParcelable overload is used; older versions use the
            // deprecated untyped one.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(KEY_PHOTO_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(KEY_PHOTO_URI)
            }
            // Removed after use so a later result cannot pick up a stale URI.
            requireArguments().remove(KEY_PHOTO_URI)
            viewModel.processFile(requireContext(), uri)
        }
    }

    /**
     * GetContent yields null when the user backs out, in which case nothing is processed.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                viewModel.processFile(requireContext(), uri)
            }
        }

    private fun handleData(viewState: State) {
        binding.run {
            errorLayout.emptyListWrap.isVisible = false
            content.isVisible = true
            hideLoading()
            // Checks the radio button whose tag equals the state's tag. Setting isChecked to its
            // current value fires no listener; a real change reaches the group listener, which
            // reports the same tag back to the view model.
            cardDetailsOwner.children.forEach {
                (it as? RadioButton)?.isChecked = it.tag.toString() == viewState.checkedTag
            }
            // The tags are compared with string resources: the statement tag hides the card and
            // application sections, the card tag shows them, and any other tag leaves their
            // visibility as it was.
            when (viewState.checkedTag) {
                getString(R.string.return_deposit_fragment_card_check_statement) -> {
                    cardData.isVisible = false
                    applicationData.isVisible = false
                }
                getString(R.string.return_deposit_fragment_card_check_card) -> {
                    cardData.isVisible = true
                    applicationData.isVisible = true
                }
            }
            // The state before this one, so each field is compared with what was last rendered
            // rather than with itself.
            val previous = renderedState
            cardDetailsCardNumber.setTextIfChanged(viewState.cardNumber, previous?.cardNumber)
            cardDetailsName.setTextIfChanged(viewState.userName, previous?.userName)
            cardDetailsBik.setTextIfChanged(viewState.bik, previous?.bik)
            cardDetailsBankName.setTextIfChanged(viewState.bankName, previous?.bankName)
            cardDetailsBankAccount.setTextIfChanged(viewState.paymentAccount, previous?.paymentAccount)
            renderedState = viewState
            uploadSecondaryText.text = viewState.documentText
            buttonContinue.isEnabled = viewState.isButtonEnabled
        }
    }

    /**
     * Writes only when the value differs both from the last rendered value and from the field's
     * current text. Example: while the user has typed "1234-5" the masked listener has sent
     * nothing, so state and rendered card numbers are equal and the partial input is not wiped;
     * when the view model supplies a new value, it replaces the field. A null value counts as
     * empty text.
     */
    private fun EditText.setTextIfChanged(value: CharSequence?, rendered: CharSequence?) {
        val newText = value?.toString()
        if (newText != rendered?.toString() && text.toString() != newText.orEmpty()) {
            setText(value)
        }
    }

    /**
     * Swaps the content for the error layout, fills it from the error state and stops the continue
     * button shimmer; the cancel button is always shown.
     */
    private fun handleError(viewState: State.Type.Error) {
        binding.run {
            errorLayout.emptyListWrap.isVisible = true
            content.isVisible = false
            buttonContinueWrap.stopShimmer()
            buttonContinueWrap.hideShimmer()
            errorLayout.run {
                emptyListTitle.text = viewState.title
                emptyListSubtitle.text = viewState.subtitle
                emptyListReset.text = viewState.buttonText
                emptyListImage.setImageResource(viewState.imageRes)
                emptyListCancel.isVisible = true
                emptyListWrap.isVisible = true
            }
        }
    }

    /**
     * Public so it can be passed as a function reference to the state collector; dispatches on the
     * state's type.
     */
    fun handleViewState(viewState: State) {
        when (val viewType = viewState.type) {
            is State.Type.Data -> {
                handleData(viewState)
            }
            is State.Type.Loading -> {
                showLoading(viewType)
            }
            is State.Type.Error -> {
                handleError(viewType)
            }
        }
    }

    /**
     * Restores the real download and upload buttons in place of their shimmer wrappers and stops
     * every shimmer started by showLoading.
     */
    private fun hideLoading() {
        binding.run {
            buttonContinueWrap.stopShimmer()
            buttonContinueWrap.hideShimmer()
            downloadButtonWrap.stopShimmer()
            downloadButtonWrap.hideShimmer()
            downloadButtonWrap.isVisible = false
            downloadButtonOrigin.isVisible = true
            uploadButtonWrap.isVisible = false
            uploadButtonOrigin.isVisible = true
            uploadButtonWrap.stopShimmer()
            uploadButtonWrap.hideShimmer()
        }
    }

    /**
     * Goes through the dispatcher so any registered back callbacks run before the activity's
     * default handling.
     */
    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    fun onNewAction(action: Action) {
        when (action) {
            Action.GoBack -> navigateBack()
            is Action.SelectImage -> selectDocument(action)
            is Action.OpenCamera -> openCamera(action.outputFileUri)
            is Action.OpenGallery -> openGallery(action.type)
            is Action.OpenNextNextScreen -> openNextScreen(action.depositId)
        }
    }

    /**
     * A null URI launches nothing. The URI is stored before launching because the result callback
     * gets only a boolean.
     */
    private fun openCamera(outPutUri: Uri?) {
        outPutUri?.let {
            if (arguments != null) {
                requireArguments().putParcelable(KEY_PHOTO_URI, it)
            } else {
                arguments = bundleOf(KEY_PHOTO_URI to it)
            }
            cameraLauncher.launch(outPutUri)
        }
    }

    /**
     * The type is the MIME filter passed as GetContent's input.
     */
    private fun openGallery(type: String) {
        galleryLauncher.launch(type)
    }

    /**
     * The next screen is added over this one, not replacing it, and put on the back stack so back
     * returns here.
     */
    private fun openNextFragment(screen: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction().run {
            add(R.id.mainFragmentsContainer, screen)
            addToBackStack(null)
        }.commit()
    }

    private fun openNextScreen(depositId: Int) {
        openNextFragment(ReturnDepositApplicationFragment.newInstance(depositId))
    }

    /**
     * The dialog lists the map's values; a tapped index is mapped back to its key through entries
     * in the same iteration order. Example: with CAMERA first and GALLERY second, index 1 resolves
     * to GALLERY and calls onGallerySelected.
     */
    private fun selectDocument(action: Action.SelectImage) {
        val options = action.options
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(action.title)
        builder.setItems(options.values.toTypedArray()) { _, item ->
            when (options.entries.toList()[item].key) {
                Action.SelectOptions.CAMERA -> {
                    viewModel.onCameraSelected(requireContext())
                }
                Action.SelectOptions.GALLERY -> {
                    viewModel.onGallerySelected()
                }
            }
        }
        builder.show()
    }

    /**
     * Keeps the content visible and shimmers only the control that matches the loading type; the
     * statement and upload types swap their button for the shimmer wrapper, which hideLoading
     * later reverses.
     */
    private fun showLoading(type: State.Type.Loading) {
        binding.run {
            errorLayout.emptyListWrap.isVisible = false
            content.isVisible = true
            when (type.loadingType) {
                State.Type.Loading.LoadingType.STATEMENT -> {
                    downloadButtonWrap.isVisible = true
                    downloadButtonOrigin.isVisible = false
                    downloadButtonWrap.showShimmer(true)
                }
                State.Type.Loading.LoadingType.UPLOAD -> {
                    uploadButtonWrap.isVisible = true
                    uploadButtonOrigin.isVisible = false
                    uploadButtonWrap.showShimmer(true)
                }
                State.Type.Loading.LoadingType.APPLY -> {
                    buttonContinueWrap.showShimmer(true)
                }
            }
        }
    }

    /**
     * Both flows are collected on the view lifecycle and only while it is at least STARTED;
     * collection stops when the view stops and restarts on the next start.
     */
    override fun onObserveData() {
        with(viewModel) {
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewStates.collect(::handleViewState)
                    }
                }
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewActions.collect(::onNewAction)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view has empty fields, so there is no prior rendering to compare with.
        renderedState = null
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.setToolbarTitle(getString(R.string.return_deposit_fragment_card_title))
            toolbar.setOnBackArrowTap {
                viewModel.onBackPressed()
            }
            // Sends the tag of the first checked child; when none is checked, the null tag becomes
            // the string "null".
            cardDetailsOwner.setOnCheckedChangeListener { radioButtonGroup, _ ->
                viewModel.onCardOptionSelected(radioButtonGroup.children.firstOrNull {
                    (it as? RadioButton)?.isChecked ?: false
                }?.tag.toString())
            }
            // The masked listener acts as both text watcher and focus listener; its value listener
            // forwards only a completely filled mask, so partial card numbers never reach the view
            // model.
            val cardNumberTextWatcher = MaskedTextChangedListener(
                CARD_NUMBER_MASK,
                cardDetailsCardNumber
            )
            cardDetailsCardNumber.addTextChangedListener(cardNumberTextWatcher)
            cardDetailsCardNumber.onFocusChangeListener = cardNumberTextWatcher
            cardNumberTextWatcher.valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    if (maskFilled) {
                        viewModel.onCardNumberChanged(formattedValue)
                    }
                }
            }
            // Unmasked, so every edit of the owner name is forwarded, including an empty field.
            cardDetailsName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onOwnerNameChanged(s.toString())
                }
            })
            // Same pattern as the card number: only a fully filled BIK is sent.
            val bikTextWatcher = MaskedTextChangedListener(
                BIK_MASK,
                cardDetailsBik
            )
            cardDetailsBik.addTextChangedListener(bikTextWatcher)
            cardDetailsBik.onFocusChangeListener = bikTextWatcher
            bikTextWatcher.valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    if (maskFilled) {
                        viewModel.onBikChanged(formattedValue)
                    }
                }
            }
            // Like the owner name, every edit of the bank name is forwarded.
            cardDetailsBankName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onBankNameChanged(s.toString())
                }
            })
            // Only a fully filled 20-digit account is forwarded.
            val accountTextWatcher = MaskedTextChangedListener(
                ACCOUNT_MASK,
                cardDetailsBankAccount
            )

            cardDetailsBankAccount.addTextChangedListener(accountTextWatcher)
            cardDetailsBankAccount.onFocusChangeListener = accountTextWatcher
            accountTextWatcher.valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    if (maskFilled) {
                        viewModel.onAccountChanged(formattedValue)
                    }
                }
            }
            // Download and upload only notify the view model; any dialog or loading comes back as
            // actions and states.
            downloadButton.setOnClickListener { viewModel.onDownloadButtonClick() }
            uploadButton.setOnClickListener {
                viewModel.selectDocument()
            }
            cardDetailsPersonalDataAgreement.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onUserAgreement(isChecked)
            }
            buttonContinue.setOnClickListener {
                viewModel.onContinueClick()
            }
            // The error buttons retry through the view model or go back the same way as the
            // toolbar arrow.
            errorLayout.emptyListReset.setOnClickListener{
                viewModel.onErrorResetClick()
            }
            errorLayout.emptyListCancel.setOnClickListener{
                viewModel.onBackPressed()
            }
        }
    }

    /**
     * Layout resource for this screen, exposed through BaseFragment's layout property.
     */
    override val layout: Int get() {
        return R.layout.fr_return_deposit_card
    }
}
