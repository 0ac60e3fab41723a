/*
 * Immutable holder for one text search result: title, link, summary, author and cover image, each
 * set once by the constructor and read back through a getter.
 */
package com.dranetra.custom.tab1.txtsearch;

public class TxtSearchItem {
    private String cover;
    private String title;
    private String url;
    private String summary;
    private String author;
    /**
     * Arguments come as title, url, summary, author, cover, which is not the field order; swapping
     * two of these strings still compiles but stores them under the wrong getter.
     */
    public TxtSearchItem(String title, String url,String summary,String author,String cover) {
        this.title = title;
        this.url = url;
        this.author = author;
        this.cover = cover;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }
}
