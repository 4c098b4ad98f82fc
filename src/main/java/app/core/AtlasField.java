/*
 * Holds a split argument line and a numeric kind, and writes the parsed values into a ParsedRecord
 * or a Group handed to it as a callback value. onValue picks the target by kind: kinds 3 to 7
 * expect a Group and go to applyToState, and every other kind expects a ParsedRecord and goes to
 * applyToParams. Index 0 of args is never read, since values start at index 1. args must therefore
 * hold enough entries for the kind, or an ArrayIndexOutOfBoundsException is thrown.
 */
package app.core;

public final class AtlasField
        implements ObjectCallback {
    public final String[] args;
    public final int type;

    public AtlasField(String[] args, int type) {
        this.type = type;
        this.args = args;
    }

    @Override
    public void onValue(Object tag) {
        switch (type) {
            case 3:
                applyToState((Group) tag);
                break;
            case 4:
                applyToState((Group) tag);
                break;
            case 5:
                applyToState((Group) tag);
                break;
            case 6:
                applyToState((Group) tag);
                break;
            case 7:
                applyToState((Group) tag);
                break;
            case 0:
            case 1:
            case 2:
            case 8:
            case 9:
            case 10:
            default:
                applyToParams((ParsedRecord) tag);
                break;
        }
    }

    /**
     * Each kind writes a fixed set of integer fields from consecutive arguments. For example, kind
     * 1 with args {_, "2", "3", "4", "5"} sets ratio 2, scale 3, tier 4 and offset 5. Non-numeric
     * text throws NumberFormatException, and any fields of that kind written before the bad value
     * stay set.
     */
    public void applyToParams(ParsedRecord params) {
        String[] args = this.args;
        switch (type) {
            case 0:
                params.tier = Integer.parseInt(args[1]);
                params.offset = Integer.parseInt(args[2]);
                return;
            case 1:
                params.ratio = Integer.parseInt(args[1]);
                params.scale = Integer.parseInt(args[2]);
                params.tier = Integer.parseInt(args[3]);
                params.offset = Integer.parseInt(args[4]);
                return;
            case 2:
                // The literal "true" stands for a column count of 90, "false" keeps the current
                // count, and any other text is parsed as the count. visible is then true only when
                // the count is 90, so "true" and "90" give the same result.
                String visible = args[1];
                if (visible.equals("true")) {
                    params.columnCount = 90;
                } else if (!visible.equals("false")) {
                    params.columnCount = Integer.parseInt(visible);
                }
                params.visible = params.columnCount == 90;
                return;
            case 8:
                params.index = Integer.parseInt(args[1]);
                params.depth = Integer.parseInt(args[2]);
                return;
            case 9:
                params.slot = Integer.parseInt(args[1]);
                params.rowCount = Integer.parseInt(args[2]);
                return;
            case 10:
                params.index = Integer.parseInt(args[1]);
                params.depth = Integer.parseInt(args[2]);
                params.slot = Integer.parseInt(args[3]);
                params.rowCount = Integer.parseInt(args[4]);
                return;
            // Reached by kinds outside 0 to 2 and 8 to 10, which through onValue means negative
            // kinds or kinds above 10.
            default:
                params.ratio = Integer.parseInt(args[1]);
                params.scale = Integer.parseInt(args[2]);
                return;
        }
    }

    /**
     * Kinds 4 to 6 set Group fields from enum names or flag text, and valueOf throws
     * IllegalArgumentException for a name that is not in the enum.
     */
    public void applyToState(Group state) {
        int type = this.type;
        String[] args = this.args;
        switch (type) {
            case 3:
                Integer.parseInt(args[1]);
                Integer.parseInt(args[2]);
                return;
            case 4:
                state.pixelFormat = PixelFormat.valueOf(args[1]);
                return;
            case 5:
                state.minFilter = TextureFilter.valueOf(args[1]);
                state.magFilter = TextureFilter.valueOf(args[2]);
                // Mipmaps are off only when the min filter's glEnum is 9728 or 9729, and any other
                // min filter value turns them on. The mag filter plays no part in this choice.
                int magnification = state.minFilter.glEnum;
                state.usesMipmaps = (magnification == 9728 || magnification == 9729) ? false : true;
                return;
            case 6:
                // Each wrap axis becomes Repeat when the argument contains the checked character
                // code, 120 for S and 121 for T. An axis whose character is absent keeps its
                // previous value.
                if (args[1].indexOf(120) != -1) {
                    state.wrapS = TextureWrap.Repeat;
                }
                if (args[1].indexOf(121) != -1) {
                    state.wrapT = TextureWrap.Repeat;
                    return;
                }
                return;
            default:
                args[1].equals("true");
        }
    }
}
