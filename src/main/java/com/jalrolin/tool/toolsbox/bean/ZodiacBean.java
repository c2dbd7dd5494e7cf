/*
 * Holds the zodiac answer as Gson parses it. It keeps the name, the years it covers and a run of
 * short-named text fields, all as strings. currentAge holds a list of ZodiacSubBean rows.
 */
package com.jalrolin.tool.toolsbox.bean;

import java.util.ArrayList;

/**
 * The "result" object of the zodiac query, filled by Gson.
 */
public final class ZodiacBean {
    /**
     * Each of these fields is filled from the JSON key with the same name and stays null when that
     * key is missing.
     */
    private String name;
    private String years;
    private String fw;
    private String sc;
    private String sz;
    private String xyh;
    private String ys;
    private String sy;
    private String aq;
    private String xg;
    private String yd;
    private String qd;
    private String bx;
    /**
     * Starts as an empty list. Because Gson runs the no-argument constructor, the list stays empty
     * rather than null when the JSON lacks currentAge.
     */
    private ArrayList<ZodiacSubBean> currentAge = new ArrayList<>();

    public final String getName() {
        return name;
    }

    public final String getYears() {
        return years;
    }

    public final String getFw() {
        return fw;
    }

    public final String getSc() {
        return sc;
    }

    public final String getSz() {
        return sz;
    }

    public final String getXyh() {
        return xyh;
    }

    public final String getYs() {
        return ys;
    }

    public final String getSy() {
        return sy;
    }

    public final String getAq() {
        return aq;
    }

    public final String getXg() {
        return xg;
    }

    public final String getYd() {
        return yd;
    }

    public final String getQd() {
        return qd;
    }

    public final String getBx() {
        return bx;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the list show in this bean.
     */
    public final ArrayList<ZodiacSubBean> getCurrentAge() {
        return currentAge;
    }

    /** One birth year (y) with the real (s) and nominal (x) age this year. */
    public static final class ZodiacSubBean {
        private String y;
        private String s;
        private String x;

        /**
         * The row's values are kept as strings exactly as parsed, so a numeric use must convert
         * them first.
         */
        public final String getY() {
            return y;
        }

        public final String getS() {
            return s;
        }

        public final String getX() {
            return x;
        }
    }
}
