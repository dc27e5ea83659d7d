/*
 * Wraps a DrawView from an inflated layout binding and switches it between input and error states.
 * In the error state the drawing is cleared, input is turned off and the error text is shown.
 * After ERROR_DURATION (3 seconds) a posted setDrawState clears the view again and turns input
 * back on. The other public methods pass validation, restore and callback registration straight to
 * the DrawView.
 */
package ru.bravilor.presentation.widgets.signature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.bravilor.databinding.WSignatureViewBinding

class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ERROR_DURATION = 3_000L
    }

    private enum class SignatureState {
        ERROR,
        INPUT
    }

    val binding =
        WSignatureViewBinding.inflate(LayoutInflater.from(context), this)

    private var currentState: SignatureState = SignatureState.INPUT

    fun setDrawState() {

        currentState = SignatureState.INPUT

        binding.drawView.clear()
        binding.drawView.isInputEnabled = true

        binding.signatureErrorText.visibility = GONE
    }

    /**
     * The early return means repeated calls during an error post only one delayed reset.
     */
    fun setErrorState() {

        if (currentState == SignatureState.ERROR) {
            return
        }

        currentState = SignatureState.ERROR

        binding.drawView.clear()
        binding.drawView.isInputEnabled = false

        binding.signatureErrorText.visibility = VISIBLE

        postDelayed({ setDrawState() }, ERROR_DURATION)
    }

    fun validateSignature() {
        binding.drawView.validateSignature()
    }

    fun restoreSignature(signature: String) {
        binding.drawView.restoreSignature(signature)
    }

    fun setCallback(callback: SignCallback) {
        binding.drawView.setCallback(callback)
    }
}
