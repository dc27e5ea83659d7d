/*
 * Keeps one integer tab index in a process-wide singleton, starting at 0.
 */
package ru.bravilor.presentation.myobjects

object TabPosSaver {
    var currentMyObjectsTab: Int = 0
}
