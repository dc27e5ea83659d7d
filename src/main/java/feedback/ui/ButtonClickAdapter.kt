/*
 * Forwards each SurveyButton it receives to the owning TransformManager's showButton.
 */
package feedback.ui


class ButtonClickAdapter(private val owner: TransformManager) :
    (SurveyButton) -> Unit {

    override fun invoke(button: SurveyButton) {
        owner.showButton(button)
    }
}
