package ru.alneria.sdk.traffic

/**
 * Оценка ситуации на дорогах.
 *
 * @see TrafficScoreState
 */
public data class TrafficScore(
    val state: TrafficScoreState = TrafficScoreState.PENDING,
    val value: Int?
) {
    /**
     * The value may be null, for example while the state is PENDING.
     */
    public companion object
}
