package com.cmcm.picks.internal.data;

/**
 * Options of an ad request: the time limit of its connections.
 */
public class RequestOptions {

    private final int timeoutMillis;

    public RequestOptions(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public static RequestOptions getDefault() {
        // Each call returns a new 5000 ms option. AdLoader and PicksLoader use it directly.
        return new RequestOptions(5000);
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
}
