package feedback.ui


/**
 * Forwards each clicked button to the owner's visibility update.
 */
class ButtonClickAdapter(private val owner: CampaignController2) :
    (ButtonItem) -> Unit {

    override fun invoke(button: ButtonItem) {
        owner.updateButtonVisibility(button)
    }
}
