/*
 * Turns a field's options into a radio group, one inflated RadioFrameLayout per option, each
 * wrapped in a FeedbackRadioButtonHolder that shares the callback. The controller then reports the
 * ids of the checked options.
 */
package feedback.ui

import android.view.LayoutInflater

import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Option
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

import feedback.res.LayoutIds

class ChoiceOptionsController(
    val binding: RadioLayoutBinding,
    val design: ServiceLocator,
    val onGroupChangeListener: Callback,
    field: Field
) {

    val radioGroup: CompoundFrameLayoutRadioGroup
        get() = binding.feedbackFormRadioGroup

    /**
     * Kept in the same order the item views were added to radioGroup.
     */
    val items: ArrayList<FeedbackRadioButtonHolder> = arrayListOf()

    init {
        // Registered before any option is added. On the group's first change, onCancel is called
        // once for each item that is checked at that moment.
        radioGroup.setOnFirstChangeListener(object : CompoundFrameLayoutRadioGroup.OnFirstChangeListener {
            override fun onFirstChange() {
                for (item in items) {
                    val isChecked = item.layout.isChecked
                    if (isChecked) {
                        onGroupChangeListener.onCancel()
                    }
                }
            }
        })
        field.options?.forEach { addOption(it) }
    }

    fun addOption(option: Option) {
        val itemLayout = LayoutInflater.from(radioGroup.getContext())
            .inflate(LayoutIds.feedback_form_radio_item, radioGroup, false) as RadioFrameLayout
        items.add(FeedbackRadioButtonHolder(itemLayout, option, design, onGroupChangeListener))
        radioGroup.addView(itemLayout)
    }

    /**
     * Lists the ids of checked items in option order; it is empty when nothing is checked.
     */
    val selectedIds: Array<String> get() {
        return items.filter { it.layout.isChecked }
            .map { it.option.id }
            .toTypedArray()
    }
}
