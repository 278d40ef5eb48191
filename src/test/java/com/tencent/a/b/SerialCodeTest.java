package com.tencent.a.b;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SerialCodeTest {

    /** Codes that are too short, hold a character outside the alphabet or fail the checksums are refused. */
    @Test
    public void malformedCodesAreRefused() {
        String key = "PHOTOGRAPH";
        StringBuilder wellFormed = new StringBuilder();
        for (int n = 0; n < 29; n++) {
            wellFormed.append(i.a.charAt(n % 32));
        }
        assertFalse(a.a().a(key, wellFormed.substring(0, 20)));
        assertFalse(a.a().a(key, wellFormed.substring(0, 28) + "!"));
        assertFalse(a.a().a(key, wellFormed.toString()));
    }
}
