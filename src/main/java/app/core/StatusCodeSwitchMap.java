/*
 * Builds a lookup table from each StatusCode's index to a case number from 1 to 21; any index not
 * assigned below keeps 0. Each assignment sits in its own try block, so a NoSuchFieldError when
 * resolving one constant at run time skips only that entry and the rest of the table is still
 * filled. The order of the blocks, not the constant names, sets the numbers.
 */
package app.core;

public abstract class StatusCodeSwitchMap {
    public static final int[] ORDINAL_MAP;

    static {
        // The table has one slot per StatusCode value, taken from the length of a copy of VALUES,
        // and each slot starts at 0.
        ORDINAL_MAP = new int[StatusCode.VALUES.clone().length];

        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_0.index] = 1;
        } catch (NoSuchFieldError e) {

        }

        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_1.index] = 2;
        } catch (NoSuchFieldError e) {

        }

        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_2.index] = 3;
        } catch (NoSuchFieldError e) {

        }

        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_3.index] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_4.index] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_5.index] = 6;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_6.index] = 7;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_7.index] = 8;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_8.index] = 9;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_9.index] = 10;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_10.index] = 11;
        } catch (NoSuchFieldError e) {

        }
        try {
            // From here the case numbers stop matching the constant suffixes: CODE_12 maps to 12,
            // but CODE_13 through CODE_27 map to 13 through 21 in block order.
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_12.index] = 12;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_13.index] = 13;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_14.index] = 14;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_15.index] = 15;
        } catch (NoSuchFieldError e) {

        }
        try {
            // CODE_18 comes before CODE_17, so it gets case 16 and CODE_17 gets 17.
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_18.index] = 16;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_17.index] = 17;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_20.index] = 18;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_21.index] = 19;
        } catch (NoSuchFieldError e) {

        }
        try {
            // CODE_27 comes before CODE_25, so it gets case 20 and CODE_25 gets 21.
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_27.index] = 20;
        } catch (NoSuchFieldError e) {

        }
        try {
            StatusCodeSwitchMap.ORDINAL_MAP[StatusCode.CODE_25.index] = 21;
        } catch (NoSuchFieldError e) {

        }

    }
}
