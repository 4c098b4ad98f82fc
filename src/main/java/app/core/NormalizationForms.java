/*
 * Holds one shared StateHolder constant for nfkc, built with code 0.
 */
package app.core;

public 
abstract class NormalizationForms {
    public static final StateHolder NFKC = new StateHolder("nfkc", 0);
    
}
