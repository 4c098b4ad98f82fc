/*
 * Decodes a Base64 string into bytes with the standard alphabet's decode table. It checks that the
 * length is a multiple of four and drops trailing '=' padding. It then reads groups of four
 * characters, maps each to six bits and packs them into up to three output bytes. A character
 * above 127, or one whose table entry is negative, raises IllegalArgumentException.
 */
package app.core;

public final class Base64Decoder {
	public static final Base64Alphabet STANDARD_ENCODING = new Base64Alphabet('+', '/');

	static {
		new Base64Alphabet('-', '_');
	}

	private Base64Decoder() {}

	public static byte[] decode(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		byte[] decodeTable = STANDARD_ENCODING.decodeTable;
		if(length % 4 != 0) {
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		} else {
			// Trailing '=' padding is not decoded
			for(; length > 0 && chars[length - 1] == 61; --length) {
			}

			// Four characters carry three bytes, so "TWE=" trimmed to three characters gives 3*3/4
			// = 2 output bytes.
			int outLength = length * 3 / 4;
			byte[] out = new byte[outLength];
			int outPos = 0;

			// Missing third and fourth characters of the last group are read as 'A' (zero bits)
			for(int inPos = 0; inPos < length;) {
				char c0 = chars[inPos++];
				char c1 = chars[inPos++];
				char c2 = 65;
				if(inPos < length) {
					c2 = chars[inPos++];
				}

				char c3 = 65;
				if(inPos < length) {
					c3 = chars[inPos++];
				}

				// The range check comes first so that decodeTable is never indexed past 127.
				if(c0 <= 127 && c1 <= 127 && c2 <= 127 && c3 <= 127) {
					byte b0 = decodeTable[c0];
					byte b1 = decodeTable[c1];
					byte b2 = decodeTable[c2];
					byte b3 = decodeTable[c3];
					if(b0 >= 0 && b1 >= 0 && b2 >= 0 && b3 >= 0) {
						// The three bytes split the 24 bits of b0..b3: six bits of b0 and two of
						// b1, four of b1 and four of b2, then two of b2 and six of b3.
						int o0 = (b0 << 2) | (b1 >>> 4);
						int o1 = ((b1 & 15) << 4) | (b2 >>> 2);
						int o2 = ((b2 & 3) << 6) | b3;
						out[outPos++] = (byte) o0;
						// These guards keep a short final group from writing past outLength.
						if(outPos < outLength) {
							out[outPos++] = (byte) o1;
						}

						if(outPos < outLength) {
							out[outPos++] = (byte) o2;
						}

					} else {
						throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
					}
				} else {
					throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
				}
			}

			return out;
		}
	}
}
