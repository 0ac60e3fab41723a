package com.dranetra.custom.mall.dialog;

import java.util.ArrayList;

/**
 * The filter the search dialog hands back. fabrics4 is -1 for any fabric, 0 for woven and 1 for
 * knitted; prices5 is empty or holds the low and the high price.
 */
public class SearchFilter {
    public Integer fabrics4 = -1;
    public ArrayList<String> products1 = new ArrayList<String>();
    public ArrayList<String> styles2 = new ArrayList<String>();
    public ArrayList<String> seasons3 = new ArrayList<String>();
    public ArrayList<String> prices5 = new ArrayList<String>();
}
