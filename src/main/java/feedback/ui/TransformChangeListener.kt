/*
 * Three callbacks, one for each change source: a field view, a survey button or a privacy-aware
 * field.
 */
package feedback.ui

/**
 * Told when an answer, a button or the privacy consent changes on the page, so that the fields,
 * buttons and pages that depend on it are shown or hidden.
 */
interface TransformChangeListener {
    fun onFieldChanged(fromField: BaseFieldView)

    fun onUpdateFromButton(fromButton: SurveyButton)

    fun onPrivacyChanged(basePrivacy: PrivacyAwareField)
}
