/*
 * Wraps a native traffic control model built for a Map: the Map constructor obtains a native
 * handle, state and stateChannel query native code on each access, and onClicked passes button
 * presses to native code.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map

public class TrafficControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    private external fun _state(): TrafficControlState

    private external fun _stateChannel(): StatefulChannel<TrafficControlState>

    public constructor(map: Map) : this(
        _constructor(
            map
        )
    )

    public val state: TrafficControlState
        get() = _state()

    public val stateChannel: StatefulChannel<TrafficControlState>
        get() = _stateChannel()

    public external fun onClicked()

    public companion object {
        @JvmStatic
        private external fun _constructor(
            map: Map
        ): Long
    }
}
