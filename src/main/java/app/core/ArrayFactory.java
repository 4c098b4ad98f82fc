/*
 * Creates an array of the requested length whose element type is chosen by a kind code fixed at
 * construction, so one IntFunction class can serve as the array generator for many element types.
 * Several codes share an element type, and any code outside 0 to 28 yields an EpisodeType array.
 */
package app.core;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    /**
     * Set once in the constructor; apply switches on it to pick the element type.
     */
    public final int kind;

    public ArrayFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return new BattleUnit[i];
            case 1:
                return new BattleUnit[i];
            case 2:
                return new String[i];
            case 3:
                return new BattleUnit[i];
            case 4:
                return new String[i];
            case 5:
                return new BattleUnit[i];
            case 6:
                return new BattleUnit[i];
            case 7:
                return new BattleUnit[i];
            case 8:
                return new String[i];
            case 9:
                return new BattleUnit[i];
            case 10:
                return new SetDefinition[i];
            case 11:
                return new PokemonInstance[i];
            case 12:
                return new ItemEntry[i];
            case 13:
                return new PngLoader[i];
            case 14:
                return new String[i];
            case 15:
                return new String[i];
            case 16:
                return new String[i];
            case 17:
                return new PngLoader[i];
            case 18:
                return new TypeCode4[i];
            case 19:
                return new SizeKind[i];
            case 20:
                return new MonsterInfo[i];
            case 21:
                return new MonsterInfo[i];
            case 22:
                return new MonsterInfo[i];
            case 23:
                return new MonsterInfo[i];
            case 24:
                return new Size2[i];
            case 25:
                return new Language[i];
            case 26:
                return new CategoryKind[i];
            case 27:
                return new CategoryKind[i];
            case 28:
                return new NotificationItemKind[i];
            // Reached by every unlisted kind, including negative ones.
            default:
                return new EpisodeType[i];
        }
    }
}
