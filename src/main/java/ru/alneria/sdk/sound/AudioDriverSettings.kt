/*
 * Exposes the mute and volume settings of a native audio driver object; each property read or
 * write calls straight into native code, so the Kotlin side caches no value.
 */
package ru.alneria.sdk.sound

import ru.alneria.sdk.NativeObject

public class AudioDriverSettings(nativePtr: Long) : NativeObject(nativePtr) {
    private external fun _mute(): Boolean

    private external fun _setMute(
        isMute: Boolean
    )

    private external fun _volume(): Int

    private external fun _setVolume(
        volume: Int
    )

    public var mute: Boolean
        get() = _mute()
        set(isMute) {
            _setMute(
                isMute
            )
        }

    public var volume: Int
        get() = _volume()
        set(volume) {
            _setVolume(
                volume
            )
        }

    public companion object
}
