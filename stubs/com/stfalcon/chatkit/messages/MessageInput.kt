// Stand-in for Stfalcon ChatKit's message input (com.stfalcon.chatkit.messages); it is NOT ChatKit.
// A text field and a send button: the button hands the text to the InputListener, and the field is cleared when
// the listener accepts it.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

class MessageInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    private val inputEditText = EditText(context)
    private val button = ImageButton(context)
    private var inputListener: InputListener? = null

    fun interface InputListener {
        fun onSubmit(input: CharSequence): Boolean
    }

    /**
     * ChatKit's styling attributes in attrs are never read here; ChatKit's MessageInput inflates
     * its own layout and styles it from them.
     */
    init {
        addView(inputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        button.setImageResource(android.R.drawable.ic_menu_send)
        button.contentDescription = "Send"
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener {
            val text = inputEditText.text
            if (!text.isNullOrBlank() && inputListener?.onSubmit(text.toString()) == true) inputEditText.setText("")
        }
    }

    fun getInputEditText(): EditText = inputEditText

    fun getButton(): ImageButton = button

    fun setInputListener(listener: InputListener?) {
        inputListener = listener
    }
}
