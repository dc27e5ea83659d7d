/*
 * Styles a multi-line text input and connects its callbacks. The constructor builds rounded
 * outline drawables for the focused, idle and warning looks and applies the focus-aware pair. It
 * sets the minimum lines from the field mode and forwards every text change to the callback as a
 * string. It also stops the parent from taking scroll gestures while the box is touched and hides
 * the keyboard on the Done action.
 */
package feedback.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.ModeType
import feedback.res.ResourceIds

@SuppressLint("ClickableViewAccessibility")
internal class TextFieldStyler(
    val editText: AppCompatEditText,
    field: Field,
    val design: ServiceLocator,
    val onEditTextChangeValueListener: TextCallback
) {

    /**
     * Switches between the focus outline and the idle outline as the field gains or loses focus.
     */
    val backgroundDrawable: StateListDrawable
    /**
     * Holds only the warning outline, which has a 2dp stroke instead of 1dp, for every state.
     */
    val plainBackground: StateListDrawable

    init {
        val focusDrawable = createDrawable(
            design.mapper.count,
            design.executor.count,
            design.theme.getUxDimenValue().dpToPx(),
            1.dpToPxInt()
        )

        val normalDrawable = createDrawable(
            design.mapper.count,
            design.validator.count,
            design.theme.getUxDimenValue().dpToPx(),
            1.dpToPxInt()
        )

        val warningDrawable = createDrawable(
            design.mapper.count,
            design.userStore.count,
            design.theme.getUxDimenValue().dpToPx(),
            2.dpToPxInt()
        )

        // StateListDrawable uses the first entry that matches. The empty state set matches
        // everything, so it must come after the focused entry or the focus outline would never
        // show.
        backgroundDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focusDrawable)
            addState(intArrayOf(), normalDrawable)
        }

        plainBackground = StateListDrawable().apply {
            addState(intArrayOf(), warningDrawable)
        }

        applyBackground()

        // A single-line mode starts at 1 line and a multi-line mode at 2; any other mode keeps the
        // widget's default.
        when (field.mode) {
            ModeType.SINGLE -> editText.minLines = 1
            ModeType.MULTI -> editText.minLines = 2
            else -> {}
        }

        // Text grows to at most 5 visible lines, then scrolls. Turning off horizontal scrolling
        // makes long lines wrap instead of running sideways.
        editText.maxLines = 5
        editText.setHorizontallyScrolling(false)
        editText.setOnTouchListener(::onTouch)

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                this@TextFieldStyler.onEditTextChangeValueListener.onTextChanged(
                    charSequence.toString()
                )
            }
        })

        editText.setHintTextColor(design.parser.count)
        editText.applyTextColor(design.session)
        editText.tintCursorDrawable(design.executor.count)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.preferences.size)
        editText.typeface = design.preferences.applyTo(editText.typeface)
        editText.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(editText, textView, actionId, keyEvent)
        }
    }

    fun applyBackground() {
        editText.background = backgroundDrawable
    }

    companion object {
        // Keeps the parent from taking over the touch while the text field scrolls.
        private fun onTouch(view: View, event: MotionEvent) = if (view.id == ResourceIds.feedbackEditText) {
            view.parent.requestDisallowInterceptTouchEvent(true)

            // ACTION_MASK removes the pointer-index bits, so this check catches the release of the
            // main finger and gives touch handling back to the parent. The false return leaves the
            // touch for the text field to handle as usual.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        } else {
            false
        }

        private fun onEditorAction(
            editText: AppCompatEditText,
            textView: TextView,
            actionId: Int,
            keyEvent: KeyEvent?
        ) = if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Both branches return false, so the action still goes on to the widget's default
            // handling after the keyboard is hidden.
            ViewUtils.hideKeyboard(editText)
            false
        } else {
            false
        }

        /**
         * Converting the float radius to an int drops the fraction, so a radius of 7.8 px becomes
         * 7.
         */
        private fun createDrawable(
            fillColor: Int,
            strokeColor: Int,
            cornerRadius: Float,
            strokeWidth: Int
        ): Drawable {
            val builder = ShapeBuilder().rectangle().cornerRadius(cornerRadius.toInt())
            builder.attributes.strokeWidth = strokeWidth
            builder.attributes.strokeColor = strokeColor
            builder.attributes.solidColor = fillColor
            return builder.build()
        }
    }
}
