/*
 * Declares an empty public class with no fields or methods.
 */
package ru.bravilor;

public class DataBindingTriggerClass {}
