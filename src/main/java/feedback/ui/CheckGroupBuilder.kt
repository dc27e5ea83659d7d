/*
 * Fills a check group layout with one CheckButtonView per field option and keeps the options
 * consistent when one is tapped: choosing an exceptional option clears the checked regular ones,
 * and the reverse. Each tap then notifies onGroupChangeListener, and getSelectedIds reads the ids
 * of the checked options.
 */
package feedback.ui

import android.view.LayoutInflater
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Option

internal class CheckGroupBuilder(
    private val binding: FormCheckGroupBinding,
    private val theme: ServiceLocator,
    val onGroupChangeListener: Callback,
    field: Field
) {
    val optionWrappers = mutableListOf<CheckButtonView>()
    private val wrapperListener: EventHandler = object : EventHandler {
        // For example, with regular A and B checked, tapping exceptional X unchecks A and B, while
        // other checked exceptional options stay checked; the tapped wrapper is never in either
        // filtered set.
        override fun handleEvent(wrapper: CheckButtonView) {
            // An exceptional option unchecks all regular ones, a regular option unchecks the exceptional ones
            if (wrapper.option.exceptional == true) {
                optionWrappers.filter {
                    it.checked
                }.filter {
                    it.option.exceptional != true
                }.forEach {
                    it.checked = false
                    it.updateViews()
                }
            } else {
                optionWrappers.filter {
                    it.checked
                }.filter {
                    it.option.exceptional == true
                }.forEach {
                    it.checked = false
                    it.updateViews()
                }
            }

            // Called after every event, even when nothing was unchecked.
            onGroupChangeListener.onCancel()
        }
    }

    init {
        val fieldOptions = field.options
        // Null options leave the group empty.
        if (fieldOptions != null) {
            for (option in fieldOptions) {
                addOption(option)
            }
        }
    }

    fun addOption(option: Option) {
        val inflater = LayoutInflater.from(binding.feedbackFormCheckGroup.context)
        val rootView = ItemViewBinding.inflate(inflater, binding.feedbackFormCheckGroup).rootView
        val checkBtnWrapper = CheckButtonView(
            rootView,
            option,
            theme,
            wrapperListener
        )
        optionWrappers.add(checkBtnWrapper)
        binding.feedbackFormCheckGroup.addView(rootView)
    }

    /**
     * Ids come out in the order the options were added.
     */
    fun getSelectedIds(): Array<String> {
        return optionWrappers.filter {
            it.checked
        }.map {
            it.option.id
        }.toTypedArray()
    }
}
