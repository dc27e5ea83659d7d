/*
 * Empty final class with no members, fields or state.
 */
package ru.bravilor.presentation.base.listeners;

@SuppressWarnings("unused")
public final class ListenerHolder {
}
