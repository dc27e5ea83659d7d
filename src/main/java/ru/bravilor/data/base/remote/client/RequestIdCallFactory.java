/*
 * Wraps another call factory so that each new call carries a random UUID, both as its request tag
 * and in the APPLICATION-REQUEST-ID header.
 */
package ru.bravilor.data.base.remote.client;

import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;

public class RequestIdCallFactory implements Call.Factory {

    public static final String HEADER = "APPLICATION-REQUEST-ID";
    private Call.Factory client;

    public RequestIdCallFactory(Call.Factory client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        // Generated per newCall, so two calls built from the same Request get different ids.
        String id = UUID.randomUUID().toString();
        Request requestWithId = request.newBuilder()
                .tag(id) //идентификатор (тег, который присваивается запросу)
                .header(HEADER, id) //заголовок
                .build();
        Call call = client.newCall(requestWithId);
        return call;
    }
}
