/*
 * Each get call reads editText from a fresh bindingProvider binding and returns it, with Dagger's
 * not-null check throwing a NullPointerException if it is null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import androidx.appcompat.widget.AppCompatEditText
import javax.inject.Provider

internal class CommentEditTextProvider(
    val module: ResourcesModule,
    val bindingProvider: Provider<FormEmailLayoutBinding>,
) : Factory<AppCompatEditText> {

    override fun get(): AppCompatEditText {
        return Preconditions.checkNotNullFromProvides(bindingProvider.get().editText)
    }
}
