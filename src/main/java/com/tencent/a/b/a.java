/*
 * Validates a key and code pair through a single lazily created instance. a(key, code) accepts the
 * code only if i.a(key) and i.b(code) pass, the position checks in a$1 pass, and a checksum over
 * the code's first 27 characters matches its characters 27 and 28. access$6100 supplies the
 * key-derived number that a$1 uses.
 */
package com.tencent.a.b;

public final class a {
    private static a a_3 = null;

    private a() {
    }

    // Mixes the key length with the sum of its mapped characters
    static int access$6100(a owner, String key) {
        int length = key.length();
        int sum = 0;
        for (int index = 0; index < length; index++) {
            sum += i.a(key.charAt(index));
        }
        // Parsed as ((length << 7) + length) ^ sum, which is length*129 XOR sum. Example: a
        // four-character key gives 516 ^ sum.
        return (length << 7) + length ^ sum;
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized a a() {
        a localInstance;
        if (a_3 == null) {
            localInstance = new a();
            a_3 = localInstance;
        }
        localInstance = a_3;
        return localInstance;
    }

    public final boolean a(String key, String code) {
        boolean valid = false;
        // && short-circuits, so a fresh a$1 check runs only after both i checks pass.
        if (i.a(key) && i.b(code) && new a$1(this, (byte) 0).a(key, code)) {
            // checksum over the first 27 characters must match characters 27 and 28
            int checksum = 0;
            // Covers indices 0 to 26, including the characters a$1 already checked. The result is
            // encoded into characters 27 and 28 in the same way as the key checksum in a$1.
            for (int index = 0; index < 27; index++) {
                checksum = i.b[(checksum ^ i.a(code.charAt(index))) & 0xFF] ^ checksum >> 8 & 0xFF;
            }
            if (code.charAt(27) == i.a.charAt(checksum & 0x1F)
                    && code.charAt(28) == i.a.charAt(checksum >> 5 & 0x1F)) {
                valid = true;
            }
        }
        return valid;
    }
}
