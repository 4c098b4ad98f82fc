/*
 * Holds a shared int table with one zero-initialised slot per Kind constant.
 */
package app.core;

public abstract class EnumOrdinals {
    public static final int[] $SwitchMap$app$core$Kind = new int[Kind.values().length];
}
