package ru.bravilor.presentation.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * Tiramisu adds the typed overload; older releases fall back to the deprecated untyped call and a
 * safe cast.
 */
@Suppress("DEPRECATION")
@SuppressLint("NewApi")
public inline fun <reified T : Serializable> Bundle.getSerializableSafe(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // A value of another type yields null instead of throwing.
        getSerializable(key) as? T
    }

/**
 * Extension fun to return typed serializable from [key].
 *
 * @param key used to obtain serializable.
 *
 * @return typed serializable by [key] or null.
 */
@Suppress("DEPRECATION")
@SuppressLint("NewApi")
public inline fun <reified T : Serializable> Intent.getSerializableSafe(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Same split as the Bundle version: typed lookup on Tiramisu and later, cast otherwise.
        getSerializableExtra(key, T::class.java)
    } else {
        getSerializableExtra(key) as? T
    }
