/*
 * Checks whether a possibly null Context holds every requested runtime permission.
 */
package ru.bravilor.presentation.ext

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context?.hasPermissions(vararg permissions: String): Boolean {
    this?.let {
        for (p in permissions) {
            if (ContextCompat.checkSelfPermission(it, p) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
    // A null context counts as not granted, while a non-null context with no permissions requested
    // returns true.
    return false
}
