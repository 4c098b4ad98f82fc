/*
 * Looks up localized currency data (symbols, long, narrow, variant and formal names, plural names,
 * spacing and unit patterns) through a DataResourceBundle and caches the last answer of each kind
 * in a volatile field. Each getter checks whether the cached holder matches the requested key. On
 * a miss it builds an empty holder, attaches it to a ResourceRequest, lets resourceLoader fill it,
 * then publishes it. Each cache holds one entry, so alternating between two currencies reloads
 * every time. Because fallbackToRoot is always true, most getters fall back to another name or to
 * the code itself instead of returning null.
 */
package app.core;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CurrencyDataProvider extends CurrencyInfo {
    public volatile FragmentStore cachedCurrency = null;

    public volatile LocalizedText cachedSymbols = null;
    public volatile String[] cachedPlurals = null;
    /**
     * Held softly so the garbage collector may drop the lookup tables under memory pressure;
     * loadCurrencyData rebuilds them when get() returns null.
     */
    public volatile SoftReference cachedData;
    public volatile HashMap cachedUnitPatterns = null;
    public volatile CurrencySpacing cachedSpacing = null;
    public final Keys localeId;
    /**
     * Set to true by the only constructor, so every ResourceRequest built with !fallbackToRoot
     * gets false.
     */
    public final boolean fallbackToRoot;
    public final DataResourceBundle resourceLoader;

    public CurrencyDataProvider(Keys locale, DataResourceBundle bundle) {
        this.cachedData = new SoftReference(null);
        this.localeId = locale;
        this.fallbackToRoot = true;
        this.resourceLoader = bundle;
    }

    public final LocalizedText loadCurrencyNames(String currencyId,String nomType) {
        LocalizedText store = this.cachedSymbols;
        // The cache hits only when both the currency id and the name type match, so asking for
        // narrow and then formal names of the same currency reloads each time.
        if (store == null || !store.detail.equals(currencyId) || !store.subtitle.equals(nomType)) {
            store = new LocalizedText();
            store.title = null;
            store.detail = currencyId;
            store.subtitle = nomType;
            ResourceRequest r = new ResourceRequest(!this.fallbackToRoot, 4);
            r.target = store;
            // The key joins "Currencies%", the type, "/" and the id; title stays null unless the
            // loader sets it, which makes the callers fall back to the long name.
            this.resourceLoader.load(KeyFactory.concatFour("Currencies%", nomType, "/", currencyId), r);
            // Published only after load returns, so a reader of the volatile field does not get
            // the holder before the call that fills it has ended.
            this.cachedSymbols = store;
        }
        return store;
    }

    @Override public final Map getAllUnitPatterns() {
        Map exchange = this.getUnitPatterns();
        return exchange;
    }

    @Override public final Map getIndexById() {
        return this.loadCurrencyData().indexById;
    }

    @Override public final Map getIndexByName() {
        return this.loadCurrencyData().indexByName;
    }

    @Override public final CurrencySpacing getCurrencySpacing() {
        CurrencySpacing acc;
        acc = this.cachedSpacing;
        if(acc == null)  {
            acc = new CurrencySpacing();
                ResourceRequest r = new ResourceRequest(!this.fallbackToRoot, 5);
            r.spacing = acc;
            this.resourceLoader.loadBundle("currencySpacing", r);
            this.cachedSpacing = acc;
        }
        // An incomplete spacing result is still cached, and every later call then returns
        // CurrencySpacing.DEFAULT without another load.
        if (!(acc.hasBefore && acc.hasAfter) && this.fallbackToRoot) return CurrencySpacing.DEFAULT;
        return acc;
    }

    @Override public final String getSymbol(String currencyId) {
        String currency = (String) this.loadCurrency(currencyId).tags;
        if (currency == null && this.fallbackToRoot) {
            currency = currencyId;
        }
        return currency;
    }

    @Override public final String getCurrencyName(String currencyCode) {
        String result;
        result = (String) this.loadCurrency(currencyCode).addedFragments;
        if (result == null && this.fallbackToRoot) result = currencyCode;
        return result;
    }

    @Override public final String getNarrowName(String currencyId) {
        String currencyName = this.loadCurrencyNames(currencyId, "narrow").title;
        if (currencyName == null && this.fallbackToRoot) {
            currencyName = this.getCurrencyName(currencyId);
        }
        return currencyName;
    }

    @Override public final FragmentStore getCurrency(String currencyId) {
        return (FragmentStore) this.loadCurrency(currencyId).menuCache;
    }

    @Override public final String getVariantName(String currencyId) {
        String currencyName = this.loadCurrencyNames(currencyId,"variant").title;
        if (currencyName == null && this.fallbackToRoot) {
            currencyName = this.getCurrencyName(currencyId);
        }
        return currencyName;
    }

    @Override public final String getFormalName(String currencyId) {
        String currencyName = this.loadCurrencyNames(currencyId,"formal").title;
        if (currencyName == null && this.fallbackToRoot) {
            currencyName = this.getCurrencyName(currencyId);
        }
        return currencyName;
    }

    @Override public final String getPlural(String code, String resolvedRuleName) {
        String value = null;
        StandardPlural cardinal = StandardPlural.fromCode(resolvedRuleName);
        String[] array = this.cachedPlurals;
        // Slot 0 holds the currency code as the cache key, and the plural names start at slot 1,
        // which is why the array has COUNT + 1 entries.
        if (array == null || !array[0].equals(code)) {
            array = new String[StandardPlural.COUNT + 1];
            array[0] = code;
            ResourceRequest r = new ResourceRequest(!this.fallbackToRoot, 3);
            r.values = array;
            this.resourceLoader.load("CurrencyPlurals/" + code, r);
            this.cachedPlurals = array;
        }
        Set keySet = this.getUnitPatterns().keySet();
        if (cardinal != null) {
            // The ordinal is shifted by one past the key slot, so the plural with ordinal 0 is
            // read from array[1].
            value = array[cardinal.ordinal() + 1];
        }
        // Fallback chain: the requested plural, then fixed slot 6, then the currency symbol, then
        // the code. The keySet checks never change the outcome while fallbackToRoot is true.
        if (value == null && (this.fallbackToRoot || keySet.contains(resolvedRuleName))) {
            value = array[6];
        }
        if (value == null && (this.fallbackToRoot || keySet.contains(resolvedRuleName))) {
            value = (String) this.loadCurrency(code).tags;
        }
        if (value == null && this.fallbackToRoot) {
            value = code;
        }
        return value;
    }

    public final FragmentStore loadCurrency(String currencyCode) {
        FragmentStore store = this.cachedCurrency;
            // The holder is keyed by the currency code kept in activeStates. Its three result
            // fields start as null, so entries the loader does not fill read as absent.
            if (store == null || !((String) store.activeStates).equals(currencyCode)) {
            store = new FragmentStore();
            store.tags = null;
            store.addedFragments = null;
            store.menuCache = null;
            store.activeStates = currencyCode;
            ResourceRequest r = new ResourceRequest(!this.fallbackToRoot, 2);
            r.holder = store;
            this.resourceLoader.load("Currencies/" + currencyCode, r);
            this.cachedCurrency = store;
        }
        return store;
    }

        public final Map getUnitPatterns() {
        HashMap unitPatterns = this.cachedUnitPatterns;
        if (unitPatterns == null) {
            unitPatterns = new HashMap();
            ResourceRequest r = new ResourceRequest(false, 6);
            r.map = unitPatterns;
            this.resourceLoader.loadBundle("CurrencyUnitPatterns", r);
            this.cachedUnitPatterns = unitPatterns;
        }
        return unitPatterns;
    }

    public final LookupTables loadCurrencyData() {
        LookupTables acc = (LookupTables) this.cachedData.get();
        if (acc == null) {
            acc = new LookupTables();
            acc.indexByName = new HashMap();
            acc.indexById = new HashMap();
            ResourceRequest r = new ResourceRequest(!this.fallbackToRoot, 1);
            r.data = acc;
            this.resourceLoader.loadBundle("" , r);
            // A fresh SoftReference replaces the cleared one, so the rebuilt tables stay cached
            // until the collector drops them again.
            this.cachedData = new SoftReference(acc);
        }
        return acc;
    }

}
