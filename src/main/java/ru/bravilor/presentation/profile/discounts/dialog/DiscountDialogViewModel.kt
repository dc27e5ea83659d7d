/*
 * Builds a screen state from one promo item and turns user taps into one-shot actions for the
 * screen to carry out. The init block fills viewState at construction, so every click handler that
 * reads viewState, as onButtonClick does, sees a complete State. Handlers never change the state;
 * they only send Action values through sendAction.
 */
package ru.bravilor.presentation.profile.discounts.dialog

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.discounts.model.PromoItemModel
import ru.bravilor.presentation.utils.FormatUtils

class DiscountDialogViewModel(
    private val item: PromoItemModel,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<DiscountDialogViewModel.State, DiscountDialogViewModel.Action>() {

    init {
        getData()
    }

    fun getData() {
        viewState =
            State(
                logo = item.logo,
                name = item.name,
                action = item.action,
                description = item.description,
                sites = item.contacts.site,
                email = item.contacts.email,
                phone = FormatUtils.formatPhoneNumber(item.contacts.phone, false),
                promoCode = item.certData.promoCode,
                certUrl = item.certData.url
            )
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    // Dials the raw contact number rather than the formatted one shown on screen
    fun onPhoneClick(phone: String) {
        sendAction(Action.Dial(item.contacts.phone))
    }

    fun onEmailClick(email: String) {
        sendAction(Action.SendMail(email))
    }

    fun onLinkClick(link: String) {
        val url = if (!link.startsWith("http")) "https://$link" else link
        sendAction(Action.OpenSite(url))
    }

    /**
     * The copied code itself is not used; only a toast with the localized "copied" message is
     * sent.
     */
    fun onCodeCopied(code: String) {
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.copied_to_clipboard)))
    }

    fun onButtonClick() {
        // Only the first site is opened, and with an empty list the method returns without sending
        // any action.
        val site = viewState.sites.firstOrNull() ?: return
        val url = if (!site.startsWith("http")) "https://$site" else site
        sendAction(Action.OpenSite(url))
    }

    sealed interface Action {
        object GoBack : Action
        class Dial(val number: String) : Action
        class SendMail(val email: String) : Action
        class OpenSite(val site: String) : Action
        class ShowToast(val message: String) : Action
    }

    data class State(
        val logo: String,
        val name: String,
        val action: String,
        val description: String,
        val sites: List<String>,
        val email: String,
        val phone: String,
        val promoCode: String,
        val certUrl: String
    )
}
