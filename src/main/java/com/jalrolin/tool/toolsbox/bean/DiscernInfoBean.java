package com.jalrolin.tool.toolsbox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One recognition result: a name (general recognition calls it keyword), its score and an
 * optional encyclopedia entry.
 */
public class DiscernInfoBean {
    private String score;
    /**
     * Either JSON key fills name when read.
     */
    @SerializedName(value = "name", alternate = "keyword")
    private String name;
    /**
     * The field name must match the JSON key baike_info; this is null when the key is missing.
     */
    private BaikeInfo baike_info;

    public String getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public BaikeInfo getBaike_info() {
        return baike_info;
    }

    public static class BaikeInfo {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
