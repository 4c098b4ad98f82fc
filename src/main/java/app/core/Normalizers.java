/*
 * Shared constant: one StateHolder made from the name nfkc_cf and zero.
 */
package app.core;

public abstract class Normalizers {
    public static final StateHolder NFKC_CF = new StateHolder("nfkc_cf", 0);
}
