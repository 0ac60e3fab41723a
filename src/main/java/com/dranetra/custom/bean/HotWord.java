package com.dranetra.custom.bean;

/**
 * One hot search word.
 */
public class HotWord {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
