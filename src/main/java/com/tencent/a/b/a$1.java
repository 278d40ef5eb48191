/*
 * Checks a code against a key, acting as the middle stage of a.a(key, code). It derives one int
 * from the key and compares the code's characters at positions 4, 7, 12, 14, 19, 21 and 26 with
 * entries of i.a picked by mixes of that int. It stops at the first mismatch. Last, a table-driven
 * checksum over the key must match code characters 0 and 1.
 */
package com.tencent.a.b;

class a$1 {
    /**
     * The enclosing instance is kept only to pass to access$6100.
     */
    final a this$0;

    private a$1(a outer) {
        this$0 = outer;
    }

    /**
     * a.a calls this package-visible constructor as new a$1(this, (byte) 0).
     */
    a$1(a outer, byte unused) {
        this(outer);
    }

    // Checks characters of the code against values derived from the key
    public boolean a(String key, String code) {
        boolean valid = false;
        int hash = a.access$6100(this$0, key);
        // Masking with 0x1F keeps each index in 0..31, even for a negative hash. Example: hash 100
        // gives (900+10)/3 = 303, then 303+36 = 339, and 339 & 31 = 19.
        int slot4 = (hash * 9 + 10) / 3 + 36 & 0x1F;
        if (code.charAt(4) == i.a.charAt(slot4)) {
            int slot7 = (hash * 5 + 11) / 5 & 0x1F;
            if (code.charAt(7) == i.a.charAt(slot7)) {
                int slot12 = (hash + 10) / 3 << 3 & 0x1F;
                if (code.charAt(12) == i.a.charAt(slot12)) {
                    int slot14 = (hash * 3 + 19) / 9 & 0x1F;
                    if (code.charAt(14) == i.a.charAt(slot14)) {
                        int slot19 = (hash * 3 + 39) / 8 & 0x1F;
                        if (code.charAt(19) == i.a.charAt(slot19)) {
                            int slot21 = (hash / 23 + 67) / 7 & 0x1F;
                            if (code.charAt(21) == i.a.charAt(slot21)) {
                                // The extra 23 applies only to the index for position 26.
                                hash += 23;
                                int slot26 = (hash / 6 + 3) * 7 & 0x1F;
                                if (code.charAt(26) == i.a.charAt(slot26)) {
                                    // checksum over the key must match the first two characters
                                    int checksum = 0;
                                    for (int index = 0; index < key.length(); index++) {
                                        // By Java precedence this is i.b[index] ^ ((checksum >> 8)
                                        // & 0xFF), a byte-wise table update over each mapped key
                                        // character.
                                        checksum = i.b[(checksum ^ i.a(key.charAt(index))) & 0xFF] ^ checksum >> 8 & 0xFF;
                                    }
                                    // Bits 0 to 4 of the checksum select character 0, and bits 5
                                    // to 9 select character 1.
                                    if (code.charAt(0) == i.a.charAt(checksum & 0x1F)
                                            && code.charAt(1) == i.a.charAt(checksum >> 5 & 0x1F)) {
                                        valid = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }
}
