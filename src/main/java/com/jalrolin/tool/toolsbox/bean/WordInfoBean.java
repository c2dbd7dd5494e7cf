package com.jalrolin.tool.toolsbox.bean;

import java.util.List;

/**
 * A text recognition answer: the lines of words found in the image.
 */
public class WordInfoBean {
    /**
     * Null when the answer has no words_result; the dialog checks for this.
     */
    private List<Words> words_result;

    public List<Words> getWords_result() {
        return words_result;
    }

    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
