// Stand-in for the Yandex AppMetrica user profile API (com.yandex.metrica.profile); it is NOT AppMetrica.
// A profile keeps the attribute values that were applied to it.
package com.yandex.metrica.profile

class UserProfileUpdate internal constructor(val key: String, val value: Any?)

class BooleanAttribute internal constructor(private val key: String) {
    fun withValue(value: Boolean) = UserProfileUpdate(key, value)
}

object Attribute {
    @JvmStatic
    fun customBoolean(key: String) = BooleanAttribute(key)
}

class UserProfile private constructor(val attributes: Map<String, Any?>) {
    class Builder internal constructor() {
        private val attributes = linkedMapOf<String, Any?>()
        fun apply(update: UserProfileUpdate) = apply { attributes[update.key] = update.value }
        fun build() = UserProfile(attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
