/*
 * Pins NumberUtils' rules: limits on fraction digits, half-up rounding with fixed results for null
 * or unparsable input, dropping only all-zero fractions, and parsing that compares integer parts
 * and falls back to zero.
 */
package com.fentalio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;

public class NumberUtilsTest {

    @Test
    public void validateDigitalLimitsFractionDigits() {
        // Surrounding spaces make the check fail.
        assertFalse(NumberUtils.validateDigital(" 12.345 ", 2));
        assertTrue(NumberUtils.validateDigital("12.34", 2));
        assertTrue(NumberUtils.validateDigital("1.2.345", 2));
    }

    @Test
    public void formatNumberRoundsHalfUpWithOwnNullResults() {
        assertEquals("2.35", NumberUtils.formatNumber("2.345", 2));
        // Half up rounds away from zero, so -2.5 becomes -3.
        assertEquals("-3", NumberUtils.formatNumber("-2.5", 0));
        assertEquals("0", NumberUtils.formatNumber(" ", 2));
        assertEquals("0", NumberUtils.formatNumber("abc", 2));
        // 0.125 is exact as a double, so half-up rounding gives 0.13.
        assertEquals("0.13", NumberUtils.formatNumber(0.125, 2));
        // The null results ignore the scale: both give "0.0", at 1 place and at 3 places.
        assertEquals("0.0", NumberUtils.formatNumber((Double) null, 1));
        assertEquals("0.0", NumberUtils.formatNumber((BigDecimal) null, 3));
        assertEquals("1.3", NumberUtils.formatNumber1(new BigDecimal("1.25")));
        assertEquals("0", NumberUtils.formatNum1((Double) null));
        assertEquals(3, NumberUtils.formatNum0("2.5"));
    }

    @Test
    public void onlyZeroFractionsAreDropped() {
        // 2.00 loses its all-zero fraction, but 1.50 keeps its trailing 0.
        assertEquals("2", NumberUtils.formatNumberNo0(new BigDecimal("2.00"), 2));
        assertEquals("1.50", NumberUtils.formatNumberNo0(new BigDecimal("1.50"), 2));
        assertEquals("3", NumberUtils.formatNum2(3.0));
        assertEquals("2.50", NumberUtils.formatNum2(2.5));
        assertEquals(2.35, NumberUtils.formatNum2d("2.345"), 0);
    }

    @Test
    public void parsingComparesIntegerPartsAndDefaultsToZero() {
        // Only the integer parts count: 2 and 2 are equal, so "2.9" is not larger than "2.1".
        assertFalse(NumberUtils.isLarge("2.9", "2.1"));
        assertTrue(NumberUtils.isLarge("3", "2.9"));
        assertEquals(-2, NumberUtils.parseInt("-2.7"));
        // 99999999999 is past int's 2147483647, so it gives 0.
        assertEquals(0, NumberUtils.parseInt("99999999999"));
        assertEquals(0, NumberUtils.parseInt(null));
        assertEquals(0, NumberUtils.parseDouble("1,5"), 0);
    }
}
