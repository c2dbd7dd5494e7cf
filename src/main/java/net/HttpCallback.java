package net;

/**
 * Result of an HttpUtil request, called on OkHttp's worker thread.
 */
public interface HttpCallback {

    /**
     * json is the whole response body, and only for 2xx statuses.
     */
    void onSuccess(String json);

    /** errorCode is the HTTP status, or -1 when no answer came; throwable is null for an HTTP error. */
    void onFailure(int errorCode, Throwable throwable);
}
