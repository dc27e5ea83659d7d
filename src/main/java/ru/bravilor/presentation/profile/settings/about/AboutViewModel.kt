/*
 * Builds the about screen of the profile settings: on creation it formats a version line from the
 * build's version name and the current year and publishes it as the only view state. Each click
 * handler resolves string resources into URLs or texts and sends them out as one Action. The view
 * model opens no links itself; leaving the screen, opening pages, sharing and rating all happen
 * wherever those actions are received.
 */
package ru.bravilor.presentation.profile.settings.about

import java.util.Calendar

import ru.bravilor.BuildConfig
import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class AboutViewModel(
	private val resourcesProvider: ResourcesProvider
) : BaseViewModel<AboutViewModel.State, AboutViewModel.Action>() {

    init {
        // The year is read once here, so a view model kept alive across New Year keeps showing the
        // old year until it is recreated.
        val appVersion = resourcesProvider.getString(R.string.settings_about_app_version,
                BuildConfig.VERSION_NAME, Calendar.getInstance().get(Calendar.YEAR))

        setViewState(State(State.Type.Data(appVersion)))
    }

    fun onArrowClick() {
        sendAction(Action.GoBack)
    }

    fun onDeveloperClick() {
        sendAction(Action.OpenDeveloperInfo(resourcesProvider.getString(R.string.development_web_site)))
    }

    /**
     * Shares privacy_policy_format with onPersonalDataClick; the two calls differ in both format
     * arguments, the URL and the site string.
     */
    fun onUserAgreementClick() {
        val url = resourcesProvider.getString(R.string.privacy_policy_format,
                resourcesProvider.getString(R.string.user_agreement_url),
                resourcesProvider.getString(R.string.user_agreement_mobile_site))

        sendAction(Action.OpenUserAgreement(url))
    }

    fun onPersonalDataClick() {
        val url = resourcesProvider.getString(R.string.privacy_policy_format,
                resourcesProvider.getString(R.string.privacy_policy_url),
                resourcesProvider.getString(R.string.development_mobile_site))

        sendAction(Action.OpenPersonalData(url))
    }

    fun onShareButtonClick() {
        sendAction(Action.ShareApp(
                title = resourcesProvider.getString(R.string.settings_app_share_title),
                url = resourcesProvider.getString(R.string.app_share_url, "su.art.bravilor")
        ))
    }

    /**
     * Both rating URLs are resolved now and sent together in one action, so the choice between
     * them is left to the receiver.
     */
    fun onRateClick() {
        sendAction(Action.Rate(
                rateUrlMain = resourcesProvider.getString(R.string.settings_rate_url_main),
                rateUrlAlternate = resourcesProvider.getString(R.string.settings_rate_url_alternate)
        ))
    }


    data class State(
            val type: Type
    ) {
        sealed class Type {
            data class Data(
                    val versionText: String // версию берем из BuildConfig, года из Calendar
            ) : Type()
        }
    }

    interface Action {
        object GoBack : Action

        class OpenDeveloperInfo(
            val url: String
        ) : Action

        class OpenUserAgreement(
            val url: String
        ) : Action

        class OpenPersonalData(
            val url: String
        ) : Action

        class ShareApp(
            val title: String,
            val url: String
        ) : Action

        class Rate(
                val rateUrlMain: String,
                val rateUrlAlternate: String
        ) : Action
    }
}
