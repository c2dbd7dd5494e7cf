package network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a JuheClient request, called on the HTTP worker thread: the screens post their view
 * updates to the main thread themselves.
 */
public interface JuheCallback {

    /**
     * A JSONException thrown here reaches onFailure with code -1 on this same callback.
     */
    void onSuccess(JSONObject json) throws JSONException;

    /** code is the HTTP status, or -1 when no answer came or it could not be read. */
    void onFailure(int code, Throwable throwable);
}
