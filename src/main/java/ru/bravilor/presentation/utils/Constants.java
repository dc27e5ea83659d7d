/*
 * Shared constants: integer codes for four load states (none, loaded, loading, failed), string
 * keys for building, flat and image-transition extras, an identity service address, and page sizes
 * of 5 for general pages and 10 for flats.
 */
package ru.bravilor.presentation.utils;

public final class Constants {

    public static final Integer STATE_NULL = 0;
    public static final Integer STATE_LOADED = 1;
    public static final Integer STATE_LOADING = 2;
    public static final Integer STATE_FAILED = 3;

    public static final String EXTRA_BUILDING_ITEM = "building";
    public static final String EXTRA_BUILDING_ITEM_NEW = "building_new";
    public static final String EXTRA_FLAT_ITEM = "flat";
    public static final String EXTRA_IMAGE_TRANSITION_NAME = "image_transition_name";

    public static final String IDENTITY_BRAVILOR = "https://account.example";


    public static final int PAGE_SIZE = 5;
    public static final int FLAT_PAGE_SIZE = 10;
}
