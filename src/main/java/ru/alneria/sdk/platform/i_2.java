/*
 * Declares an empty final class with no fields or methods.
 */
package ru.alneria.sdk.platform;

public final class i_2 {}
