package com.dranetra.custom;

/**
 * Addresses shared by several screens.
 */
public class Config {
    /** Base of the shop server's API; the category tab reads WEB_URL + "typelist". */
    public static final String WEB_URL = "http://www.shop.example/index.php/api/";
}
