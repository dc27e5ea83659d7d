/*
 * Adapts the owner's transformManager.showField into a function that takes a field view.
 */
package feedback.ui

class FieldVisibilityCallback(private val owner: CampaignController) : Function1<BaseFieldView, Unit> {
    override fun invoke(field: BaseFieldView) {
        owner.transformManager.showField(field)
    }
}
