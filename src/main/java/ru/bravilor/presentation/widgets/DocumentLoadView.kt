/*
 * Builds its children in code: a weighted text column takes the width the two icons leave,
 * followed by an attach icon and a hidden delete icon. setDocument moves the row from the empty
 * state to the filled one by swapping which icon shows. No method switches it back, so a filled
 * row stays filled.
 */
package ru.bravilor.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.bravilor.R

/**
 * A row of a document list: as built it is the "load a document" button; after setDocument it
 * shows the document's title and subtitle with a delete button.
 */
class DocumentLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        text = "Загрузить документ"
    }
    private val subtitle = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        isVisible = false
    }
    private val delete = ImageView(context).apply {
        setImageResource(R.drawable.ic_close_modal)
        isVisible = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp converted to pixels by hand; at density 2.0, for example, every side gets 32px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(
            LinearLayout(context).apply {
                orientation = VERTICAL
                addView(title)
                addView(subtitle)
            },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        )
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_attach) })
        addView(delete)
    }

    fun setDocument(title: String?, subtitle: String?) {
        this.title.text = title
        this.subtitle.text = subtitle
        this.subtitle.isVisible = !subtitle.isNullOrEmpty()
        // Child 1 is the attach icon added in init, since child 0 is the text column and child 2
        // the delete icon. Reordering the addView calls changes what this hides.
        getChildAt(1).isVisible = false
        delete.isVisible = true
    }

    fun setDeleteListener(listener: () -> Unit) {
        delete.setOnClickListener { listener() }
    }
}
