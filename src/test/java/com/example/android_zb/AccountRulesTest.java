package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.android_zb.utils.IdCardValidator;

import org.junit.Test;

import java.text.SimpleDateFormat;

/** The ID number check real-name verification rests on (GB 11643 check digit, birth date). */
public class AccountRulesTest {

    private static boolean valid(String id) {
        return new IdCardValidator(id).isValid();
    }

    @Test
    public void acceptsWellFormedNumbers() throws Exception {
        assertTrue(valid("11010519491231002X"));
        assertTrue(valid("510107200002295612")); // born 29 February 2000
        assertTrue(valid(" 110105491231002 ")); // 15 digits, widened to 18 with its check digit
        assertEquals("19491231", new SimpleDateFormat("yyyyMMdd").format(new IdCardValidator("110105491231002").getBirthDate()));
    }

    @Test
    public void refusesWrongCheckDigitLengthOrCharacters() {
        assertFalse(valid("110105194912310021"));
        assertFalse(valid("11010519491231002"));
        assertFalse(valid("1101051949123100X2"));
        assertFalse(valid(null));
    }

    @Test
    public void refusesImpossibleBirthDates() {
        assertFalse(valid("110105194902300020")); // 30 February
        assertFalse(valid("110105189912310023")); // before 1900
        assertFalse(valid("110105209912310029")); // in the future
    }
}
