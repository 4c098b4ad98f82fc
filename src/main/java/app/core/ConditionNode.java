/*
 * Evaluates one condition of a given kind against a unit and its base record, using the byte held
 * by the superclass as the operand. The constructor maps the kind to a type code for
 * PairedByteRecord, and canAccept interprets the operand differently per kind: as a flag selector,
 * a threshold, a bit mask or an id to match.
 */
package app.core;

public final class ConditionNode extends PairedByteRecord {
    public final int kind;

    public ConditionNode(byte data, int kind) {
        super(typeCodeFor(kind), data);
        this.kind = kind;
    }

    @Override
    public final boolean canAccept(PetStats unit, Unit3 base) {
        // The operand for every kind below is the superclass's extraByte.
        byte c = this.extraByte;
        switch (this.kind) {
            case 0: {
                if (unit == null) {
                    return false;
                }
                if (c == 2) {
                    return unit.isFlag16();
                }
                if (c == 0) {
                    return unit.isFlag4();
                }
                return !unit.isFlag4();
            }
            case 2: {
                // Kind 2 rejects units with the mode set and always accepts species 132, before
                // any threshold test.
                if (unit.isModeSet()) {
                    return false;
                }
                if (unit.speciesId == 132) {
                    return true;
                }
                int stanceThreshold = base.stance;
                // A stance of 255 disables the seed comparison, so the condition holds only when
                // the operand is -1.
                if (stanceThreshold == 255) {
                    return c == -1;
                }
                // The low seed byte is compared with the stance. For example, seed 0x1F4 gives low
                // byte 244, and with stance 127 the value is 0, so only an operand of 0 passes.
                int value = (unit.seed & 0xFF) >= stanceThreshold ? 0 : 1;
                return value == c;
            }
            case 7: {
                if (unit == null) {
                    return false;
                }
                // Kind 7 is an upper bound on shinyValue (inclusive), and kind 8 below is the
                // matching lower bound.
                return unit.shinyValue <= c;
            }
            case 8: {
                if (unit == null) {
                    return false;
                }
                return unit.shinyValue >= c;
            }
            case 3: {
                if (unit == null) {
                    return false;
                }
                if (c == 0) {
                    return unit.isFlag2();
                }
                return !unit.isFlag2();
            }
            case 6: {
                // Passes only when every bit set in the operand is also set in pokerus. With
                // operand 3 and pokerus 7, 7 & 3 is 3, so it passes; with pokerus 5 it gives 1 and
                // fails.
                return (unit.pokerus & c) == c;
            }
            case 1: {
                if (unit == null) {
                    return false;
                }
                // Species 132 matches any category; otherwise either the base category or the
                // current category must carry the operand's code.
                return unit.speciesId == 132 || base.baseCategory.code == c || base.category.code == c;
            }
            case 9: {
                if (unit == null) {
                    return false;
                }
                return unit.nature.id == c;
            }
            case 10: {
                if (unit == null) {
                    return false;
                }
                // Operands 0–3 select combinations of the alpha and flag-8 tests; any other
                // operand accepts.
                switch (c) {
                    case 0: {
                        return unit.hasFlagAlpha();
                    }
                    case 1: {
                        return unit.hasFlagAlpha() && unit.isFlag8();
                    }
                    case 2: {
                        return unit.hasFlagAlpha() && !unit.isFlag8();
                    }
                    case 3: {
                        return !unit.hasFlagAlpha();
                    }
                }
                return true;
            }
            case 11: {
                return base.side.code == c;
            }
        }
        // Kinds with no case here, including 4 and 5, which typeCodeFor does map, always accept.
        return true;
    }

    // Type code passed to the superclass for each condition kind.
    private static byte typeCodeFor(int type) {
        switch (type) {
            case 0: {
                return 14;
            }
            case 1: {
                return 7;
            }
            case 3: {
                return 13;
            }
            case 4: {
                return 33;
            }
            case 5: {
                return 32;
            }
            case 6: {
                return 34;
            }
            case 2: {
                return 1;
            }
            case 7: {
                return 4;
            }
            case 8: {
                return 3;
            }
            case 9: {
                return 2;
            }
            case 10: {
                return 8;
            }
            case 11: {
                return 11;
            }
        }
        // Unlisted kinds fall back to the same code as kind 0.
        return 14;
    }
}
