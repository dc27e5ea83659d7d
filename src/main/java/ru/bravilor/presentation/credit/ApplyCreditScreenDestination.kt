/*
 * Names the applyCreditScreen destination; toArgumentsBundle stores its parcelable arguments under
 * the key "arg" and getArgs reads them back from that same key.
 */
package ru.bravilor.presentation.credit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

public object ApplyCreditScreenDestination : Destination("applyCreditScreen") {
  public fun getArgs(args: Bundle): ApplyCreditScreenArgs? {
    // API 33 and up use the class-typed overload; older versions use the generic one; a missing
    // key yields null.
    val parsedArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        args.getParcelable("arg", ApplyCreditScreenArgs::class.java)
    } else {
        args.getParcelable<ApplyCreditScreenArgs>("arg")
    }
    return parsedArgs
  }

  @Parcelize
  public data class ApplyCreditScreenArgs(
    public val isFirstCredit: Boolean = false,
  ) : Parcelable {
    public fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
  }
}
