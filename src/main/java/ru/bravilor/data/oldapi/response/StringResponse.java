package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.base.remote.ApiResponse;

/**
 * Response whose data is a string.
 */
public class StringResponse extends ApiResponse<String> {}
