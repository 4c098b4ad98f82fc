/*
 * Every lookup in the base answers null, so a subclass overrides only the getters its data holds.
 * The later methods each forward to one of those getters, so one override serves callers of either
 * name.
 */
package app.core;

import java.util.Map;

/**
 * A locale's currency names, symbols, plural names, spacing and unit patterns. The providers name
 * their lookups differently; each gives its own, and the others answer nothing.
 */
public abstract class CurrencyInfo extends Clock2 {

    public FragmentStore getCurrency(String currencyId) {
        return null;
    }

    public String getVariantName(String currencyId) {
        return null;
    }

    public String getFormalName(String currencyId) {
        return null;
    }

    public String getPlural(String code, String pluralKeyword) {
        return null;
    }

    public Map getAllUnitPatterns() {
        return null;
    }

    public Map getIndexById() {
        return null;
    }

    public Map getIndexByName() {
        return null;
    }

    public CurrencySpacing getCurrencySpacing() {
        return null;
    }

    public String getSymbol(String currencyId) {
        return null;
    }

    public String getCurrencyName(String currencyCode) {
        return null;
    }

    public String getNarrowName(String currencyId) {
        return null;
    }

    /**
     * Goes through getCurrencySpacing; with no override this gives null, not
     * CurrencySpacing.DEFAULT.
     */
    public CurrencySpacing getSpacing() {
        return getCurrencySpacing();
    }

    public FragmentStore findEntry(String currencyId) {
        return getCurrency(currencyId);
    }

    /**
     * The pairings cross names: getColorMap reads getIndexByName, and getStyleMap reads
     * getIndexById.
     */
    public Map getColorMap() {
        return getIndexByName();
    }

    public Map getOverrides() {
        return getAllUnitPatterns();
    }

    public Map getStyleMap() {
        return getIndexById();
    }

    /**
     * resolveDrawable gives the narrow name, resolveFeature the formal name, resolveKey the
     * variant name, resolvePlaceholder the symbol and resolveProperty the currency name.
     */
    public String resolveDrawable(String currencyId) {
        return getNarrowName(currencyId);
    }

    public String resolveFeature(String currencyId) {
        return getFormalName(currencyId);
    }

    public String resolveKey(String currencyId) {
        return getVariantName(currencyId);
    }

    public String resolvePlaceholder(String currencyId) {
        return getSymbol(currencyId);
    }

    public String resolveProperty(String currencyCode) {
        return getCurrencyName(currencyCode);
    }

    /**
     * Both arguments pass in the same order.
     */
    public String resolveQualified(String code, String pluralKeyword) {
        return getPlural(code, pluralKeyword);
    }
}
