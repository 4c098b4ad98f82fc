/*
 * Wraps a char, int or byte array, chosen by kind, and reads its length and elements as int code
 * values.
 */
package app.core;

public final class ArrayCharSequence extends ValueArray {
	public final int kind;
	public final Object array;

	public ArrayCharSequence(int kind, Object array) {
		this.kind = kind;
		this.array = array;
	}

	public final int length() {
		Object array = this.array;

		switch (kind) {
		case 0:
			return ((char[]) array).length;
		case 1:
			return ((int[]) array).length;
		default:
			return ((byte[]) array).length;
		}
	}

	@Override
	public final int charAt(int index) {
		Object array = this.array;

		switch (kind) {
		case 0:
			return ((char[]) array)[index];
		case 1:
			return ((int[]) array)[index];
		default:
			// Any kind other than 0 or 1 is read as a byte array, and masking maps bytes to
			// 0..255, so byte -1 reads as 255.
			return ((byte[]) array)[index] & 0xFF;
		}
	}
}
