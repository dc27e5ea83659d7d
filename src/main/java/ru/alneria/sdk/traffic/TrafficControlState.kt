/*
 * Holds a control status, HIDDEN by default, and an optional score.
 */
package ru.alneria.sdk.traffic

public data class TrafficControlState(
    val status: TrafficControlStatus = TrafficControlStatus.HIDDEN,
    val score: Int?
) {
    public companion object
}
