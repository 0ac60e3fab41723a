/*
 * Checks an 18-character ID number by its last character: a weighted sum of the first 17 digits,
 * taken modulo 11, picks the expected check character from a fixed table.
 */
package com.dranetra.custom.util;

public class IdCardValidator {
    private static int[] weights={7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2};

    public static boolean isValid(String idCard18){
        boolean valid=false;
        char[] cs=idCard18.toCharArray();
        int checksum=0;
        for(int i=0;i<weights.length;i++){
            // Each character counts as its digit value, its code minus that of '0'; input shorter
            // than 18 characters throws ArrayIndexOutOfBoundsException.
            int value=cs[i]-48;
            checksum+=value*weights[i];
        }
        char[] items={'1','0','X','9','8','7','6','5','4','3','2'};
        // A sum of 22 gives index 0, so the check character must be '1'; only an uppercase X
        // matches the 'X' entry.
        char check=items[checksum%11];
        if(cs[17]==check){
            valid=true;
        }

        return valid;
    }
}
