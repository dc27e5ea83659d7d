package ru.bravilor.data.base.remote.client;

/**
 * One-element list for the token client in APIClient; same as SingleItemListOne.
 */
public class SingleItemListTwo extends SingleItemListOne {
}
