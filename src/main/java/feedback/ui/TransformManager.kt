/*
 * Applies a campaign's transforms to the current page. SHOW transforms decide whether fields and
 * buttons are visible, and TRANSITION transforms decide what follows a button press. Both test
 * their conditions against earlier pages' answers plus the current page's. updateItems must run
 * for each new page: it archives the outgoing answers, swaps in the new views and sets their
 * visibility. Edits, presses and privacy changes then arrive through the listener methods, which
 * re-evaluate visibility or validate. They report the next step to pageResultListener as
 * onDataReady, onPageLoaded or onLoading.
 */
package feedback.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.FieldType
import feedback.shared.sdk.api.network.entities.PageResult
import feedback.shared.sdk.api.network.entities.PageType
import feedback.shared.sdk.api.network.entities.Transform
import feedback.shared.sdk.api.network.entities.TransformAction
import feedback.shared.sdk.api.network.entities.TransformData
import feedback.shared.sdk.api.network.entities.TransformRule
import feedback.shared.sdk.api.network.entities.TransformType
import java.util.Arrays
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The CompositeDisposable is shared with the caller, and the binding of campaignDialogWrapper
 * supplies the scroll view used to reveal the first invalid field.
 */
class TransformManager(
    private val currentCampaign: Campaign,
    private val campaignPages: PageList,
    val pageResultListener: PageCallback,
    private val compositeDisposable: CompositeDisposable,
    private val currentActivityHelper: ActivityHolder2,
    private val propertiesHelper: PropertiesHelper,
    private val campaignDialogWrapper: BaseFeedbackForm
) : TransformChangeListener {

    /**
     * Results of fields from pages already left; kept so transitions and visibility on later pages
     * can depend on earlier answers.
     */
    private val previousResults = ArrayList<BaseResult>()
    /**
     * Views of the current page only. updateItems replaces them, and onFieldChanged and
     * buildPageResult read them.
     */
    val fieldItems = ArrayList<BaseFieldView>()
    /**
     * Buttons of the current page, whose error state is always set for all of them together.
     */
    private val buttonItems = ArrayList<SurveyButton>()
    /**
     * Privacy fields of the current page, all of which must be valid for a button press to pass.
     */
    val privacyItems = ArrayList<PrivacyAwareField>()

    // Becomes 1 once a URL or deeplink transition has been opened
    var finished = 0

    /**
     * A campaign without transforms reads as an empty array, so every filter below finds nothing.
     * The getter reads the campaign on each access.
     */
    val transforms: Array<Transform> get() = currentCampaign.transforms ?: emptyArray()

    /**
     * Only SHOW transforms with a condition on the changed field are followed, and each target is
     * looked up among the current page's fields and buttons by id. A target on another page
     * matches nothing and is skipped. showField or showButton then re-evaluates every SHOW
     * transform for that target, not just the one found.
     */
    override fun onFieldChanged(fromField: BaseFieldView) {
        transforms.filter { it.to.action == TransformAction.SHOW }
            .filter { it.scenarios.any { it.conditions.map { it.from.field }.contains(fromField.fieldResult.fieldId) } }
            .forEach {
                fieldItems.firstOrNull { f -> f.field.id == it.to.value }?.apply { showField(this) }
                buttonItems.firstOrNull { f -> f.button.id == it.to.value }?.apply { showButton(this) }
            }
        // The listener learns of the change only after the dependent visibility has been updated.
        pageResultListener.onDataReady(fromField)
        // Any edit clears the button error state raised by a failed submit.
        buttonItems.forEach { it.setErrorState(false) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onUpdateFromButton(fromButton: SurveyButton) {
        // hasValidationErrors is not a pure check: it also sets or clears field warnings and may
        // scroll to the first invalid field.
        if (!hasValidationErrors()) {
            val currentPage = campaignPages.currentPage
            // Candidate transitions are those with a condition on the current page, ordered by
            // ScenarioComparator; only the first whose scenarios match is taken.
            transforms.filter { it.to.action == TransformAction.TRANSITION }
                .filter { it.scenarios.any { it.conditions.any { it.from.page == currentPage.id } } }
                .sortedWith(ScenarioComparator<Transform>())
                .firstOrNull { transform ->
                    transitionMatches(transform, resultsSnapshot())
                }?.let {
                    // Types other than URL, DEEPLINK and PAGE fall to the empty branch, so the
                    // matched transition calls no listener method. The fallback after the elvis is
                    // skipped too, because that branch yields Unit, not null.
                    when (it.to.type) {
                        TransformType.URL, TransformType.DEEPLINK -> {
                            try {
                                // System parameters are appended before user ones. Each user
                                // parameter takes its value from the properties map or the literal
                                // nodata, so a user list of city with no city property adds
                                // city=nodata.
                                val uri = Uri.parse(it.to.value).buildUpon()
                                it.to.queryParams?.apply {
                                    UriParamsAppender.appendSystemParams(uri, this.system)
                                    val properties =
                                        propertiesHelper.properties
                                    this.user.forEach { param ->
                                        uri.appendQueryParameter(
                                            param,
                                            properties[param] ?: "nodata"
                                        )
                                    }
                                }
                                // With no current activity nothing is launched and no exception is
                                // raised.
                                currentActivityHelper.activity?.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            // Set even when parsing or launching failed, since the exception is
                            // only printed.
                            finished = 1
                            pageResultListener.onLoading()
                        }
                        TransformType.PAGE -> {
                            // On the last page a PAGE transition ends through onLoading instead of
                            // loading its target.
                            if (campaignPages.currentPage.type == PageType.LAST) {
                                pageResultListener.onLoading()
                            } else {
                                // The target page id comes from the transform's value, and the
                                // result carries the current page's filled answers with duration
                                // and rate both 0.
                                pageResultListener.onPageLoaded(it.to.value, buildPageResult(0, 0))
                            }
                        }
                        else -> {
                        }
                    }
                } ?: if (campaignPages.currentPage.type == PageType.LAST) {
                // When no transition matches, the last page ends through onLoading. Any other page
                // asks the listener for the next page with an empty id and the current answers.
                pageResultListener.onLoading()
            } else {
                pageResultListener.onPageLoaded("", buildPageResult(0, 0))
            }
        } else {
            // Validation failed, so no transition is evaluated and every button shows its error
            // state.
            buttonItems.forEach { it.setErrorState(true) }
        }
    }

    /**
     * Any privacy change clears every button error and refreshes every privacy field on the page,
     * not only the one that changed.
     */
    override fun onPrivacyChanged(basePrivacy: PrivacyAwareField) {
        buttonItems.forEach { it.setErrorState(false) }
        privacyItems.forEach {
            it.refresh()
        }
    }

    /**
     * Only results that report a value are kept, so a page with three fields and one left blank
     * sends two. A field hidden by transforms is still included if it holds a value.
     */
    fun buildPageResult(duration: Int, rate: Int): PageResult {
        val results = fieldItems.map {
            it.fieldResult
        }.filter { it.isValuePresent() }.toTypedArray()
        return PageResult(
            campaignPages.currentPage.id,
            duration,
            results,
            rate
        )
    }

    /**
     * The steps run in a fixed order: archive the answers, replace fields and privacy items,
     * evaluate field visibility, replace and evaluate buttons, then handle the page type.
     * Visibility must be set before the page-type step, because it decides whether a regular page
     * submits itself.
     */
    fun updateItems(
        fields: java.util.ArrayList<BaseFieldView>,
        buttons: java.util.ArrayList<SurveyButton>,
        privacyItems: List<PrivacyAwareField>
    ) {
        // The outgoing page's values must be saved before the field list is replaced, or
        // resultsSnapshot would lose them.
        previousResults.addAll(fieldItems.toValues())
        this.fieldItems.clear()
        this.fieldItems.addAll(fields)
        this.privacyItems.clear()
        this.privacyItems.addAll(privacyItems)
        // A field is evaluated only if some SHOW transform of type FIELD targets it. One call is
        // enough because showField weighs every such transform, and a field with none keeps its
        // current visibility.
        this.fieldItems.forEach {
            for (transform in transforms) {
                if ((transform.to.action == TransformAction.SHOW) &&
                    (transform.to.type == TransformType.FIELD) &&
                    (transform.to.value == it.field.id)) {
                    showField(it)
                    break
                }
            }
        }

        // Buttons follow the same rule, using transforms of type BUTTON.
        this.buttonItems.clear()
        this.buttonItems.addAll(buttons)
        buttons.forEach {
            for (transform in transforms) {
                if ((transform.to.action == TransformAction.SHOW) &&
                    (transform.to.type == TransformType.BUTTON) &&
                    (transform.to.value == it.button.id)) {
                    showButton(it)
                    break
                }
            }
        }

        when (campaignPages.currentPage.type) {
            PageType.REGULAR -> {
                // A field with no binding or root counts as hidden here.
                val visibleFields = this.fieldItems.filter {
                    it.binding?.root?.visibility == View.VISIBLE
                }
                if (visibleFields.isEmpty()) {
                    // A regular page with no visible fields cannot be answered, so it is submitted
                    // at once through the first button; first() throws if the page has no buttons.
                    onUpdateFromButton(buttonItems.first())
                }
            }
            PageType.LAST -> {
                // An autoclose of 0 disables closing; otherwise the last page closes after that
                // many seconds, on the main thread.
                if (!hasValidationErrors() && currentCampaign.autoclose != 0) {
                    // Adding the timer to the shared disposable lets it be cancelled when that
                    // container is cleared.
                    compositeDisposable.add(
                        Observable.timer(currentCampaign.autoclose.toLong(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // With autoclose 5, the listener's onLoading runs five seconds
                                // after the last page is set up.
                                pageResultListener.onLoading()
                            }
                    )
                }
            }
            else -> {

            }
        }
    }

    /**
     * Earlier pages come first, so for a field id present in both, first() in transitionMatches
     * picks the earlier page's result.
     */
    private fun resultsSnapshot() =
        (previousResults + fieldItems.toValues()).toList()

    /**
     * The result supplies the actual values, and the transform data supplies the rule and the
     * expected values. For example, CONTAIN with expected a,c and selected c passes, while EQUAL
     * with the same data fails.
     */
    @Suppress("UNCHECKED_CAST")
    private fun pairMatches(pair: Pair<BaseResult, TransformData?>): Boolean =
        pair.second?.run {
            val fromValues = pair.first.getValues()
            when (rule) {
                TransformRule.EQUAL -> {
                    // Both arrays are sorted before comparing, so EQUAL ignores order: selecting
                    // b,a matches an expected a,b, but a missing or extra value fails.
                    Arrays.equals(value.sortedArray(), fromValues.sortedArray())
                }
                // FILLED only checks that some value exists; the expected value array is ignored.
                TransformRule.FILLED -> !fromValues.isEmpty()
                TransformRule.CONTAIN -> {
                    // CONTAIN passes when at least one expected value was selected, not all of
                    // them.
                    value.any { fromValues.contains(it) }
                }
                else -> {
                    // Any other rule never matches, and a pair with null transform data never
                    // matches either.
                    false
                }
            }
        } ?: false

    // A scenario is considered only when all its condition fields have results or it has a condition without a field
    private fun transitionMatches(transform: Transform, results: List<BaseResult>): Boolean =
        transform.scenarios.filter { scenario ->
            results.map { it.fieldId }.containsAll(scenario.conditions.map { it.from.field }) ||
                scenario.conditions.any { it.from.field == null }
        }.map perScen@{ scenario ->
            scenario.conditions.map { condition ->
                if (condition.transformData == null) {
                    // A condition without transform data is turned into a FILLED check on an empty
                    // comment result, so it only passes when that placeholder result has values.
                    Pair(
                        FieldResult("", FieldType.COMMENT, condition.id),
                        TransformData(rule = TransformRule.FILLED, value = emptyArray())
                    )
                } else {
                    // A condition whose field has no result yet never matches; the scenario filter
                    // above only guarantees one when every condition field has a result.
                    val result = results.firstOrNull { it.fieldId == condition.from.field }
                        ?: return@map Pair(FieldResult("", FieldType.COMMENT, condition.id), null)
                    // Scenarios combine with OR and their conditions with AND. If scenario A has
                    // q1 EQUAL yes and q2 FILLED, it fails when q2 is empty. Scenario B with q1
                    // CONTAIN yes,no can still match, and then the transform matches.
                    Pair(result, condition.transformData)
                }
            }.all { pairMatches(it) }
        }.contains(true)

    /**
     * True when any scenario from filterScenarios has all its paired conditions matching. A
     * scenario with no pairs counts as matching, because all on an empty list is true, while no
     * scenarios at all gives false.
     */
    private fun scenarioVisible(transform: Transform, results: List<BaseResult>): Boolean =
        transform.filterScenarios(results).map {
            it.pairResultsWithConditions(results).all { pair -> pairMatches(pair) }
        }.contains(true)

    /**
     * Evaluates, on one results snapshot, the SHOW transforms whose target value equals the button
     * id. With none the button is hidden, so callers only pass buttons that some SHOW transform
     * targets.
     */
    fun showButton(buttonItem: SurveyButton) {
        val results = resultsSnapshot()
        transforms.filter { it.to.value == buttonItem.button.id }
            .filter { it.to.action == TransformAction.SHOW }
            .map perTran@{
                scenarioVisible(it, results)
            }.contains(true).run {
                // Same rule as showField, but without recording scenario ids.
                buttonItem.root?.visibility = if (this) View.VISIBLE else View.GONE
            }
    }

    /**
     * Besides setting visibility, this records in the field's result which scenarios currently
     * match. Those ids are part of the FieldResult that buildPageResult later collects.
     */
    fun showField(fieldItem: BaseFieldView) {
        val results = resultsSnapshot()
        transforms.filter { it.to.value == fieldItem.field.id }
            .filter { it.to.action == TransformAction.SHOW }
            .map perTran@{
                it.filterScenarios(results).map {
                    // all stops at the first failing pair, so that scenario's later pairs are
                    // neither evaluated nor able to re-add the id. With c1 failing and c2
                    // matching, the id is removed and stays removed.
                    val anyScenarioAny = it.pairResultsWithConditions(results).all { pair ->
                        val matches = pairMatches(pair)
                        // Every condition pair rewrites the field's scenario list, adding the
                        // scenario id on a match and removing it otherwise, so the last evaluated
                        // pair decides whether the id stays.
                        val scenarios = fieldItem.fieldResult.scenarios.toMutableList()
                        // Here it is the scenario from filterScenarios, not the transform.
                        val scenarioId = it.id
                        if (matches) {
                            if (!scenarios.contains(scenarioId)) scenarios.add(scenarioId)
                        } else {
                            if (scenarios.contains(scenarioId)) scenarios.remove(scenarioId)
                        }
                        fieldItem.fieldResult.scenarios = scenarios.toTypedArray()
                        matches
                    }
                    anyScenarioAny
                }.contains(true)
            }.contains(true).run {
                // A field is shown when any SHOW transform targeting it has a scenario whose
                // conditions all match; with no such transform it is hidden.
                fieldItem.setVisible(this)
            }
    }

    /**
     * Returns true when any visible required field lacks a value or any privacy field is invalid.
     * Warnings are updated on every checked field, not just the first.
     */
    fun hasValidationErrors(): Boolean {
        var hasErrors = false
        fieldItems.forEach {
            // A field without a binding yields null here and is treated as having no error.
            val itemErrors = it.binding?.run {
                // Only required fields that are currently visible are checked; hidden fields never
                // block submission.
                it.field.required == true && it.binding?.root?.visibility == View.VISIBLE
            }?.takeIf { shown -> shown }?.run {
                val isValuePresent = it.fieldResult.isValuePresent()
                // The warning is cleared with an empty string once a value is present.
                it.pendingWarning = !isValuePresent
                if (!isValuePresent) {
                    // With no warning text configured nothing is shown, but the field still counts
                    // as an error.
                    it.field.warning?.let(it::onWarning)
                } else {
                    it.onWarning("")
                }
                it.pendingWarning
            } ?: false
            if (itemErrors) {
                // Scrolls only to the first invalid field; later ones just mark the error.
                if (!hasErrors) {
                    try {
                        // Scroll failures are ignored so that the remaining fields are still
                        // validated.
                        campaignDialogWrapper.binding?.scrollView?.smoothScrollTo(0, it.binding!!.root.top)
                    } catch (ignore: Exception) {
                    }
                }
                hasErrors = true
            }
        }
        // Privacy items are all checked so each one can refresh its own state; any invalid one
        // blocks submission.
        privacyItems.forEach { privacyAwareField ->
            if (!privacyAwareField.isValid()) {
                // There is no early exit, so isValid runs on every privacy field.
                hasErrors = true
            }
        }
        return hasErrors
    }
}
