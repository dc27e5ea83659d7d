/*
 * Injection fills these fields for each shown campaign; disposables collects that campaign's
 * subscriptions so they can be disposed of together.
 */
package xyz.dramenia.network

import feedback.ui.ActivityHolder2
import feedback.ui.CampaignCallback
import feedback.ui.DebugLogger
import io.reactivex.disposables.CompositeDisposable

/** What one shown campaign needs, filled by its session component. */
open class SessionTarget {
    lateinit var disposables: CompositeDisposable
    lateinit var feedbackManager: CampaignCallback
    lateinit var activityHolder: ActivityHolder2
    lateinit var logger: DebugLogger
}
