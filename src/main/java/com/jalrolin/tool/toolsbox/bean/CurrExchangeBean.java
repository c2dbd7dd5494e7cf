/*
 * Holds the parsed exchange-rate list. Gson fills the private fields by name from the JSON, and
 * the getters only read them back. Every price, date and time stays a String exactly as it
 * arrives, so any arithmetic must parse it first.
 */
package com.jalrolin.tool.toolsbox.bean;

import java.util.List;

/**
 * The exchange rates (asset hui.json or its cached copy), filled by Gson.
 */
public final class CurrExchangeBean {
    /**
     * Nothing initialises this field, so it stays null when the JSON has no "exchange" key.
     */
    private List<ExchangeBean> exchange;

    public final List<ExchangeBean> getExchange() {
        return exchange;
    }

    /** One currency's rates at the bank. */
    public static final class ExchangeBean {
        private String name;
        /**
         * Gson matches fields by name, so the JSON keys must read fBuyPri, mBuyPri, fSellPri and
         * mSellPri exactly. The getters capitalise the letter after "get" but read these same
         * fields.
         */
        private String fBuyPri;
        private String mBuyPri;
        private String fSellPri;
        private String mSellPri;
        private String bankConversionPri;
        private String date;
        private String time;

        public final String getName() {
            return name;
        }

        public final String getFBuyPri() {
            return fBuyPri;
        }

        public final String getMBuyPri() {
            return mBuyPri;
        }

        public final String getFSellPri() {
            return fSellPri;
        }

        public final String getMSellPri() {
            return mSellPri;
        }

        public final String getBankConversionPri() {
            return bankConversionPri;
        }

        public final String getDate() {
            return date;
        }

        public final String getTime() {
            return time;
        }
    }
}
