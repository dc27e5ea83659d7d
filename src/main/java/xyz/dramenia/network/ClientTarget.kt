/*
 * Injection fills this holder; dagger's Lazy builds the client on its first get and reuses it.
 */
package xyz.dramenia.network

import dagger.Lazy

/** Gets the survey service's client from the component, made on first use. */
open class ClientTarget {
    lateinit var campaignClient: Lazy<CampaignClient>
}
