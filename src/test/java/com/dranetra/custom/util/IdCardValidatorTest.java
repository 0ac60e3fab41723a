package com.dranetra.custom.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardValidatorTest {
    @Test
    public void checkDigitDecidesValidity() {
        // weighted sum of 11010519491231002 is 167, 167 % 11 = 2 -> 'X'
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertFalse(IdCardValidator.isValid("110105194912310021"));
    }
}
