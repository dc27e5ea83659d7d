/*
 * Defines the discount-info destination, whose argument wraps a PromoItemModel; toArgumentsBundle
 * writes it under "arg" and getArgs reads it back, returning null when nothing is stored.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination
import ru.bravilor.presentation.profile.discounts.model.PromoItemModel

// --- Файл: DiscountInfoScreenDestination.kt ---
object DiscountInfoScreenDestination : Destination("discountInfoScreenDestination") {
    fun getArgs(args: Bundle): DiscountInfoScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", DiscountInfoScreenArgs::class.java)
        } else {
            // Below API 33 only the untyped, deprecated overload exists, so the generic type is
            // inferred from the declared return type.
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    @Parcelize
    data
    class DiscountInfoScreenArgs(
        val item: PromoItemModel,
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }
}
