package com.dranetra.custom.bean;

/**
 * One category cell. The category list fills it through the constructor; the style pages fill the
 * same name, picture and id with setButton, setContent and setId.
 */
public class Tab2FramentGridViewBean {
    private String description;
    private String key_word;
    private String name;
    private String image_url;
    private String tab_id;

    public Tab2FramentGridViewBean() {
    }

    public Tab2FramentGridViewBean(String description, String key_word, String name, String image_url, String tab_id) {
        this.description = description;
        this.key_word = key_word;
        this.name = name;
        this.image_url = image_url;
        this.tab_id = tab_id;
    }

    public String getKey_word() {
        return key_word;
    }

    public String getName() {
        return name;
    }

    public void setButton(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setContent(String image_url) {
        this.image_url = image_url;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setId(String tab_id) {
        this.tab_id = tab_id;
    }
}
