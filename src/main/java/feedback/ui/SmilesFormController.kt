/*
 * Connects the smile rating options in the layout to the field's smile definitions and reports
 * which options are chosen. addSmiles looks up five views by id and pairs each one with the smile
 * at the same position, setting its value from 0 to 4. A missing view or smile just leaves that
 * option out, so items may hold fewer than five.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout
import feedback.res.ResourceIds

class SmilesFormController(
  val binding: SmilesLayoutBinding,
  val design: ServiceLocator,
  val field: Field,
  val onGroupChangeListener: Callback
) {
  val items = ArrayList<SmileOptionHolder>()

  init {
    buttonsLayout.setOnFirstChangeListener(object : CompoundFrameLayoutRadioGroup.OnFirstChangeListener {
      override fun onFirstChange() {
        // When the group reports its first change, unchecked options are dimmed to half opacity
        // and each checked option triggers onCancel on the shared callback.
        items.forEach {
          if (!it.layout.isChecked) {
            it.smileImage.alpha = 0.5f
          } else {
            onGroupChangeListener.onCancel()
          }
        }
      }
    })

    addSmiles()
  }

  /**
   * Returns the checked options' values as strings, in layout order; for example, if only the
   * smile_ok option is checked, the result is ["2"], and if nothing is checked, the array is
   * empty.
   */
  val selectedValues: Array<String> get() {
    val items = ArrayList<String>()
    for (item in this.items) {
      if (item.layout.isChecked) items.add(item.smile.value.toString())
    }
    return items.toTypedArray()
  }

  val buttonsLayout: CompoundFrameLayoutRadioGroup get() = binding.feedbackFormSmilesButtonsLayout

  fun addSmiles() {
    buttonsLayout.findViewById<RadioFrameLayout>(ResourceIds.smile_sad)?.let { smile ->
      field.smiles?.zero?.apply { value = 0 }
        ?.let { items.add(SmileOptionHolder(smile, it, design, onGroupChangeListener)) }
    }
    buttonsLayout.findViewById<RadioFrameLayout>(ResourceIds.smile_not_ok)?.let { smile ->
      field.smiles?.one?.apply { value = 1 }
        ?.let { items.add(SmileOptionHolder(smile, it, design, onGroupChangeListener)) }
    }
    buttonsLayout.findViewById<RadioFrameLayout>(ResourceIds.smile_ok)?.let { smile ->
      field.smiles?.two?.apply { value = 2 }
        ?.let { items.add(SmileOptionHolder(smile, it, design, onGroupChangeListener)) }
    }
    buttonsLayout.findViewById<RadioFrameLayout>(ResourceIds.smile_happy)?.let { smile ->
      field.smiles?.three?.apply { value = 3 }
        ?.let { items.add(SmileOptionHolder(smile, it, design, onGroupChangeListener)) }
    }
    buttonsLayout.findViewById<RadioFrameLayout>(ResourceIds.smile_excited)?.let { smile ->
      field.smiles?.four?.apply { value = 4 }
        ?.let { items.add(SmileOptionHolder(smile, it, design, onGroupChangeListener)) }
    }
  }
}
