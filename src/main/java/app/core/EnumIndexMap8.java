/*
 * Builds a table from each StatusCode2 constant's ordinal to a case number: UNKNOWN 1, FATAL 2,
 * ERROR 3, WARN 4, THROW 5, and 0 for any other ordinal. Each assignment has its own try, so a
 * constant missing at run time only leaves its slot at 0 and class setup still finishes.
 */
package app.core;

public abstract class EnumIndexMap8 {
	public static final int[] enumIndex = new int[((StatusCode2[]) StatusCode2.VALUES.clone()).length];

	static {
		try {
			EnumIndexMap8.enumIndex[StatusCode2.UNKNOWN.ordinal] = 1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			EnumIndexMap8.enumIndex[StatusCode2.FATAL.ordinal] = 2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			EnumIndexMap8.enumIndex[StatusCode2.ERROR.ordinal] = 3;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			EnumIndexMap8.enumIndex[StatusCode2.WARN.ordinal] = 4;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			EnumIndexMap8.enumIndex[StatusCode2.THROW.ordinal] = 5;
		}
		catch(NoSuchFieldError e) {
		}
	}

	public EnumIndexMap8() {
		super();
	}
}
