package com.jalrolin.tool.toolsbox.bean;

/**
 * The recognition service's access token answer.
 */
public class DiscernTokenBean {
    /**
     * Named like the JSON key so Gson can fill it; null if absent.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
