package network;

import net.HttpCallback;
import net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the Juhe web APIs: GETs the URL through HttpUtil (so api.base applies) and hands the
 * answer on as a JSONObject ({"reason", "result", "error_code"}).
 */
public final class JuheClient {

    public static final Companion Companion = new Companion();

    private JuheClient() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The body must be a JSON object; an array or non-JSON text gives onFailure(-1).
         * error_code is not checked, so API-level errors come through onSuccess.
         */
        public void get(String url, JuheCallback callback) {
            HttpUtil.get(url, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    // This catch also covers JSON reads inside the callback, so onFailure(-1) can
                    // follow an onSuccess that had partly run.
                    try {
                        callback.onSuccess(new JSONObject(json));
                    } catch (JSONException e) {
                        callback.onFailure(-1, e);
                    }
                }

                @Override
                public void onFailure(int errorCode, Throwable throwable) {
                    callback.onFailure(errorCode, throwable);
                }
            });
        }
    }
}
