/*
 * Carries the driver quiz as Gson parses it. result is the question list, and each Driver keeps
 * its text, four option slots, the answer, an explanation and a url as raw strings. Nothing here
 * checks the values, so readers must allow for a null list or null options.
 */
package com.jalrolin.tool.toolsbox.bean;

import java.util.List;

/**
 * The driver quiz answer, filled by Gson: "result" holds the questions.
 */
public final class DriverBean {
    /**
     * Null when the JSON lacks a "result" array; an empty array gives an empty list instead.
     */
    private List<Driver> result;

    public final List<Driver> getResult() {
        return result;
    }

    /** One question: options item1..item4 (a true/false question leaves 3 and 4 empty), answer "1".."4". */
    public static final class Driver {
        private String question;
        private String answer;
        private String item1;
        private String item2;
        private String item3;
        private String item4;
        /**
         * Each field is filled from the JSON key of the same name and stays null when that key is
         * missing.
         */
        private String explains;
        private String url;

        public final String getQuestion() {
            return question;
        }

        /**
         * The answer is text, not a number, so it is compared as a String against the option
         * numbers.
         */
        public final String getAnswer() {
            return answer;
        }

        public final String getItem1() {
            return item1;
        }

        public final String getItem2() {
            return item2;
        }

        public final String getItem3() {
            return item3;
        }

        public final String getItem4() {
            return item4;
        }

        public final String getExplains() {
            return explains;
        }

        public final String getUrl() {
            return url;
        }
    }
}
