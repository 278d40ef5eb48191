package com.tencent.a.b;

// Alphabet, checksum table and input checks of the serial-code validator in a.java.
final class i {
    // 32 characters; indexes are masked with 0x1F
    static final String a = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    // 256-entry table of a reflected 16-bit CRC (polynomial 0x8408)
    static final int[] b = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? c >>> 1 ^ 0x8408 : c >>> 1;
            }
            b[n] = c;
        }
    }

    private i() {
    }

    // position of the character in the alphabet, -1 if it is not in it
    static int a(char c) {
        return a.indexOf(c);
    }

    // key: 1 to 64 characters, all from the alphabet
    static boolean a(String key) {
        return key != null && key.length() > 0 && key.length() <= 64 && c(key);
    }

    // code: exactly 29 characters, all from the alphabet
    static boolean b(String code) {
        return code != null && code.length() == 29 && c(code);
    }

    private static boolean c(String s) {
        for (int n = 0; n < s.length(); n++) {
            if (a(s.charAt(n)) < 0) {
                return false;
            }
        }
        return true;
    }
}
