package app.core;

/**
 * A Base64 alphabet: A-Z, a-z, 0-9 and the two given characters for values 62 and 63.
 * decodeTable maps each ASCII character to its value, or -1 when it is not in the alphabet.
 */
public final class Base64Alphabet {
    public final char[] encodeTable = new char[64];
    public final byte[] decodeTable = new byte[128];

    public Base64Alphabet(char char62, char char63) {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            this.encodeTable[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            this.encodeTable[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            this.encodeTable[i++] = c;
        }
        this.encodeTable[62] = char62;
        this.encodeTable[63] = char63;
        java.util.Arrays.fill(this.decodeTable, (byte) -1);
        for (int value = 0; value < 64; value++) {
            this.decodeTable[this.encodeTable[value]] = (byte) value;
        }
    }
}
