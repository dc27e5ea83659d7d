/*
 * Carries an activity result code in a Bundle under RESULT_CODE_TAG and tests Bundles or
 * ActivityResults against Activity.RESULT_OK.
 */
package ru.bravilor.presentation.ext

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf

object ResultApi {
    const val REQUEST_KEY = "REQUEST_KEY"
    const val RESULT_CODE_TAG = "RESULT_CODE_TAG"
}

public fun Bundle.getResultCode(): Int = getInt("RESULT_CODE_TAG")

public fun ActivityResult.isResultOk(): Boolean = resultCode == Activity.RESULT_OK

public fun Int.toBundleResult(): Bundle = bundleOf("RESULT_CODE_TAG" to this)

/**
 * A missing key reads as 0, so the check fails.
 */
public fun Bundle.isResultOk(): Boolean = getInt("RESULT_CODE_TAG") == Activity.RESULT_OK
