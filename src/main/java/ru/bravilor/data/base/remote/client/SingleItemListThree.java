package ru.bravilor.data.base.remote.client;

/**
 * One-element list for the second client in APIClient; same as SingleItemListOne.
 */
public class SingleItemListThree extends SingleItemListOne {
}
