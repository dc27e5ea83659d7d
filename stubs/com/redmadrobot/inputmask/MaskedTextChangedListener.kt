// Stand-in for RedMadRobot's input-mask-android (com.redmadrobot.inputmask); it is NOT that library, which no
// registry here serves. It formats its field by a mask as the user types and tells the app whether the mask is
// filled. Mask syntax as the app's masks use it: inside [] each character is a slot (0 digit, 9 optional digit,
// A letter, a optional letter, _ letter or digit, - optional letter or digit); other characters are put in as
// they stand. Only the members that the app calls.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class MaskedTextChangedListener(format: String, private val field: EditText) : TextWatcher, View.OnFocusChangeListener {
    fun interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private class Token(val char: Char, val slot: Boolean)

    private val tokens = mutableListOf<Token>().apply {
        var inSlot = false
        /**
         * Only [ and ] are parsed here; unlike the real library, { and } are not understood and
         * are added as fixed characters.
         */
        for (c in format) when {
            c == '[' -> inSlot = true
            c == ']' -> inSlot = false
            else -> add(Token(c, inSlot))
        }
    }
    var valueListener: ValueListener? = null
    private var editing = false

    private fun Token.accepts(c: Char) = when (char) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    private fun apply(text: String) {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var filled = true
        for (t in tokens) {
            if (i >= text.length) {
                if (t.slot && t.char in "0A_") filled = false
                continue
            }
            if (!t.slot) {
                formatted.append(t.char)
                if (text[i] == t.char) i++
                continue
            }
            while (i < text.length && !t.accepts(text[i])) i++
            if (i >= text.length) {
                if (t.char in "0A_") filled = false
                continue
            }
            formatted.append(text[i])
            extracted.append(text[i++])
        }
        if (formatted.toString() != text) {
            editing = true
            field.setText(formatted)
            field.setSelection(formatted.length)
            editing = false
        }
        valueListener?.onTextChanged(filled, extracted.toString(), formatted.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        if (!editing) apply(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Reformats whether focus is gained or lost, as hasFocus is ignored; the real listener acts
     * only on gaining focus with autocomplete on.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) = apply(field.text.toString())
}
