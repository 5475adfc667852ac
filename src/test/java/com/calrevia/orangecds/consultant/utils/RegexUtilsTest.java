/*
 * Plain JUnit with no Robolectric, since RegexUtils needs no Android runtime. Each test sets
 * inputs just inside a rule beside inputs just outside it, so it marks where the boundary lies:
 * the digit count, the second digit, the date fields, the check character, the mix of character
 * classes and the minimum length. A rule change that moves a boundary fails a specific assertion
 * here.
 */
package com.calrevia.orangecds.consultant.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules the sign-in (J04, J05), password reset (J08), website (J62) and real-name
 * (J68, J70) forms check before they send anything.
 */
public class RegexUtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(RegexUtils.isMobile("13800138000"));
        assertTrue(RegexUtils.isMobile("19912345678"));
        // A second digit of 2 is below the allowed range of 3 to 9.
        assertFalse(RegexUtils.isMobile("12800138000"));
        // Ten digits is too short, and twelve is too long.
        assertFalse(RegexUtils.isMobile("1380013800"));
        assertFalse(RegexUtils.isMobile("138001380001"));
        // A letter in the last place fails, even at the right length.
        assertFalse(RegexUtils.isMobile("1380013800a"));
        // null returns false rather than throwing.
        assertFalse(RegexUtils.isMobile(null));
    }

    @Test
    public void idCardNumbersHaveAValidBirthDateAndCheckCharacter() {
        assertTrue(RegexUtils.isIdCard18("11010519491231002X"));
        assertTrue(RegexUtils.isIdCard18("110105194912310021"));
        // Month 13 makes the birth date invalid.
        assertFalse(RegexUtils.isIdCard18("110105194913310021"));
        // Day 32 and a check character of Y both fail.
        assertFalse(RegexUtils.isIdCard18("11010519491232002Y"));
        assertTrue(RegexUtils.isIdCard15("110105491231002"));
        // The 15-digit form checks its month as well.
        assertFalse(RegexUtils.isIdCard15("110105491331002"));
        // Fourteen digits fits neither form.
        assertFalse(RegexUtils.isIdCard15("11010549123100"));
    }

    @Test
    public void passwordNeedsTwoOfDigitsLowerAndUpperCase() {
        assertTrue(RegexUtils.isPassword("abcd1234"));
        assertTrue(RegexUtils.isPassword("ABCDabcd"));
        // A single class, whether lowercase or digits, is not enough.
        assertFalse(RegexUtils.isPassword("abcdefgh"));
        assertFalse(RegexUtils.isPassword("12345678"));
        // Punctuation is allowed once two classes are present. With only one class plus
        // punctuation, the password fails.
        assertTrue(RegexUtils.isPassword("abcd1234!"));
        assertFalse(RegexUtils.isPassword("abcdefg!"));
        // Two classes in four characters still fail, so there is a minimum length above four.
        assertFalse(RegexUtils.isPassword("ab12"));
    }

    @Test
    public void websiteMayLeaveOutTheScheme() {
        assertTrue(RegexUtils.isUrl("www.example.com"));
        assertTrue(RegexUtils.isUrl("https://example.com/about?id=1"));
        // A single word without a dot is not a website.
        assertFalse(RegexUtils.isUrl("example"));
        // A space inside the host fails, even with a scheme.
        assertFalse(RegexUtils.isUrl("http://exa mple.com"));
    }
}
