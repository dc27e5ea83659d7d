/*
 * Typed API response whose payload is an Integer.
 */
package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.base.remote.ApiResponse;

public class IntResponse extends ApiResponse<Integer> {
}
