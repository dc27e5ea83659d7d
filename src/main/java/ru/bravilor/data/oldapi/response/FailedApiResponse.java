/*
 * Records a failed Retrofit call together with what went wrong: either the HTTP response that came
 * back or the exception that was thrown.
 */
package ru.bravilor.data.oldapi.response;

import retrofit2.Call;
import retrofit2.Response;

public class FailedApiResponse {
    private Call call;
    private Response response;
    private Throwable exception;

    /**
     * For a call that got a response; exception stays null.
     */
    public FailedApiResponse(Call call, Response response) {
        this.call = call;
        this.response = response;
    }

    /**
     * For a call that threw; response stays null, so callers can tell the two cases apart by which
     * one is set.
     */
    public FailedApiResponse(Call call, Throwable exception) {
        this.call = call;
        this.exception = exception;
    }

    public Call getCall() {
        return call;
    }

    public Throwable getException() {
        return exception;
    }

    public Response getResponse() {
        return response;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
