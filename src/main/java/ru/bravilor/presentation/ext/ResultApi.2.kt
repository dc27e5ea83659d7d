package ru.bravilor.presentation.ext

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import f.ActivityResult

/**
 * Returns 0 when the key is absent, which is never RESULT_OK (-1), so a missing code reads as not
 * OK.
 */
public fun Bundle.getResultCode(): Int = getInt("RESULT_CODE_TAG")

public fun ActivityResult.isResultOk(): Boolean = resultCode == Activity.RESULT_OK

public fun Int.toBundleResult(): Bundle = bundleOf("RESULT_CODE_TAG" to this)

public fun Bundle.isResultOk(): Boolean = getInt("RESULT_CODE_TAG") == Activity.RESULT_OK
