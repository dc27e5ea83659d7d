package feedback.ui

import M7.b_2
import M7.d_2
import androidx.appcompat.widget.AppCompatEditText
import n8.a_2

/**
 * Supplies the comment edit text from the form binding; the binding is fetched fresh on every
 * call.
 */
internal class CommentEditTextProvider(
    val module: ResourcesModule,
    val bindingProvider: a_2<CommentFormBinding>,
) : b_2<AppCompatEditText> {

    override fun get(): AppCompatEditText {
        return d_2.c(bindingProvider.get().feedbackFormCommentEditText)
    }
}
