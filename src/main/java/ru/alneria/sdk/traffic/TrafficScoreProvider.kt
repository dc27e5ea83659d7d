/*
 * Wraps a native traffic score source created either for a Map or for a Context and GeoPoint; both
 * constructors obtain a native handle through the overloaded _constructor. score reads the current
 * value from native code on every access, while scoreChannel exposes the stateful channel of
 * scores.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map

/**
 * Получение оценки ситуации на дорогах.
 *
 * Можно использовать также для получения данных о ситуации просто по точке на карте.
 *
 * @see TrafficScore
 */
public class TrafficScoreProvider(nativePtr: Long) : NativeObject(nativePtr) {
    private external fun _score(): TrafficScore

    private external fun _scoreChannel(): StatefulChannel<TrafficScore>

    public constructor(map: Map) : this(
        _constructor(
            map
        )
    )

    /**
     * The point-based variant needs no map, only the SDK Context.
     */
    public constructor(context: Context, point: GeoPoint) : this(
        _constructor(
            context,
            point
        )
    )

    public val score: TrafficScore
        get() = _score()

    public val scoreChannel: StatefulChannel<TrafficScore>
        get() = _scoreChannel()

    public companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context,
            point: GeoPoint
        ): Long

        @JvmStatic
        private external fun _constructor(
            map: Map
        ): Long
    }
}
