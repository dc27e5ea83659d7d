/*
 * Narrow interface over the sheet-behavior calls that the base bottom sheet fragment makes.
 */
package ru.bravilor.presentation.base.dialog

import com.google.android.material.bottomsheet.BottomSheetBehavior

interface IBottomSheetBehavior {

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback)

    fun setPeekHeight(peekHeight: Int, animate: Boolean = false)

    fun setState(state: Int)
}
