package feedback.ui

import kotlin.jvm.functions.Function1

/**
 * Forwards each clicked button to the owner's visibility update.
 */
class ButtonClickAdapter(private val owner: CampaignController2) :
    Function1<ButtonItem, Unit> {

    override fun invoke(button: ButtonItem) {
        owner.updateButtonVisibility(button)
    }
}
