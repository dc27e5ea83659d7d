/*
 * Types an ApiResponse whose payload is a Boolean for yes-or-no replies.
 */
package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.base.remote.ApiResponse;

public class BoolResponse extends ApiResponse<Boolean> {
}
