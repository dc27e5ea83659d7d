// Stand-in for parts of the 2GIS Mobile SDK traffic package (ru.dgis.sdk.traffic, called as ru.alneria.sdk) that
// the SDK's own files under src/main/java use; NOT that SDK.
package ru.alneria.sdk.traffic

/**
 * Traffic states and a score-to-colour helper that the SDK's traffic files use.
 */
enum class TrafficControlStatus { HIDDEN, DISABLED, LOADING, ENABLED }

enum class TrafficScoreState { PENDING, READY }

/** Traffic score 0..10 to a colour resource: green up to 3, orange up to 6, red above. */
internal fun Int.toTrafficColor(): Int = when {
    this <= 3 -> android.R.color.holo_green_dark
    this <= 6 -> android.R.color.holo_orange_dark
    else -> android.R.color.holo_red_dark
}
