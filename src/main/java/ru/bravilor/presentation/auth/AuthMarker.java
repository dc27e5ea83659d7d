/*
 * Declares an empty final class in the auth package, without members.
 */
package ru.bravilor.presentation.auth;

public final class AuthMarker {
}
