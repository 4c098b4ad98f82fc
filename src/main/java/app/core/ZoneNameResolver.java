/*
 * Builds localized display names for time zones and keeps them searchable for parsing. Location
 * names from getMetaZoneName go into zoneStringCache, and generic names qualified by
 * resolveAndCache go into metaZoneCache. Each first-time entry is also inserted into zoneTrie,
 * which findMatch scans alongside the names zoneData finds itself. init must run before use: the
 * constructor and readObject both call it to rebuild every transient cache and preload the default
 * zone's names. findMatch loads names for all zones the first time a trie scan fails to cover the
 * text, and metaLoaded keeps that to once.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.EnumSet;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * 时区显示名称持有者类
 * 用于显示时区名称
 */
public final class ZoneNameResolver implements Serializable, Cloneable {

    private static final long serialVersionUID = 2729910342063468417L;

    public static final ValueHolder3 NULL_KEY = new ValueHolder3((Object) null);

    /**
     * loadCountry walks this array in order, so long generic names are cached before short ones.
     */
    public static final TimeNameStyle[] GENERIC_TYPES = new TimeNameStyle[] {
            TimeNameStyle.LONG_GENERIC,
            TimeNameStyle.SHORT_GENERIC
    };

    public final Keys uLocale;
    public TimeZoneNames zoneData;

    /**
     * Created lazily in formatZoneMessage and indexed by key minus 1; because it is transient, it
     * is rebuilt on demand after deserialization.
     */
    public transient MessageFormat[] formats;
    /**
     * Weak reference, so the RegionNames instance may be collected; ensureTimeZone then fetches it
     * again.
     */
    public transient WeakReference timeZoneRef;
    public transient String defaultRegion;

    /**
     * Maps an interned zone id to its location name; an empty string records that no name exists.
     */
    public transient ConcurrentHashMap zoneStringCache;
    /**
     * Keyed as tzID&mzID#L or #S, holding the names produced by resolveAndCache.
     */
    public transient ConcurrentHashMap metaZoneCache;

    public transient TrieMatcher zoneTrie;
    /**
     * True once findMatch has loaded names for every zone id.
     */
    public transient boolean metaLoaded;

    public ZoneNameResolver(final Keys pUlocale, final TimeZoneNames pTimezonenames) {
        this.uLocale = pUlocale;
        this.zoneData = pTimezonenames;
        this.init();
    }

    public final void init() {
        if (this.zoneData == null) {
            // A null zoneData is replaced by an instance for the canonicalized locale id, so later
            // calls can dereference it.
            this.zoneData = (TimeZoneNames) TimeZoneNames.EMPTY_NAMES
                    .getInstance(Keys.canonicalize(this.uLocale.localeId), this.uLocale);
        }
        this.zoneStringCache = new ConcurrentHashMap();
        this.metaZoneCache = new ConcurrentHashMap();
        this.zoneTrie = new TrieMatcher(true);
        this.metaLoaded = false;
        final String pacific;
        if ((pacific = ZoneIdUtils.canonicalIdOfZone(CalendarRules.getDefault())) != null) {
            this.loadCountry(pacific);
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Default reading restores uLocale and zoneData; init then rebuilds the transient caches
        // and trie, which would otherwise be null.
        in.defaultReadObject();
        this.init();
    }

    public final synchronized String formatZoneMessage(final int pKey, final String... pParams) {
        if (this.formats == null) {
            this.formats = new MessageFormat[DuelUtils.copyPrefix(2).length];
        }
        // Keys are 1-based: key 1 formats a location name from one parameter, and key 2 combines a
        // region with a generic name.
        final int fx = pKey - 1;
        if (this.formats[fx] == null) {
            String pattern;
            try {
                final DataResourceBundle root = (DataResourceBundle) ResourceBundleBase
                        .getBundleForLocale(this.uLocale, "com/ibm/icu/impl/data/icudata/zone");
                pattern = root.getStringWithFallback("zoneStrings/" + ViewUtils3.formatKey(pKey));
            } catch (final MissingResourceException e) {
                // When the locale bundle lacks the pattern, a built-in template for the key is
                // used instead.
                pattern = ViewUtils3.messageTemplate(pKey);
            }
            this.formats[fx] = new MessageFormat(pattern);
        }
        return this.formats[fx].format(pParams);
    }

    public final String getMetaZoneName(final String zoneId) {
        if (zoneId == null || zoneId.length() == 0) {
            return null;
        }
        String result = (String) this.zoneStringCache.get(zoneId);
        if (result != null) {
            // An empty cached string is the stored miss, so it is returned as null without
            // repeating the lookup.
            if (result.length() == 0) {
                result = null;
            }
            return result;
        }

        final TypedHolder uniqueMeta = new TypedHolder(1);
        uniqueMeta.value = Boolean.FALSE;
        String country = null;
        final String metaZone = ZoneIdUtils.getRegionCode(zoneId);
        // Region 001 skips the lookup and yields null. A null region also enters this branch but
        // leaves country null, so it yields null too.
        if (metaZone == null || !metaZone.equals("001")) {
            final SoftCache2 cache = ZoneIdUtils.singleZoneCache;
            Boolean unique = (Boolean) cache.getCached(zoneId);
            if (unique == null) {
                final Set<String> mzIDs = CalendarRules.getZoneIds(3, metaZone);
                // The zone counts as unique when its region lists at most one zone id; the answer
                // is cached per zone id in singleZoneCache.
                unique = Boolean.valueOf(mzIDs.size() <= 1);
                cache.putCached(zoneId, unique);
            }
            if (unique.booleanValue()) {
                uniqueMeta.value = Boolean.TRUE;
            } else {
                try {
                    final String primaryZone = ResourceBundleBase
                            .getBundle("com/ibm/icu/impl/data/icudata", "metaZones")
                            .requireBundle("primaryZones")
                            .getString(metaZone);
                    // A non-unique zone is still treated as unique when it, or its canonical id,
                    // is the region's primary zone.
                    if (zoneId.equals(primaryZone)) {
                        uniqueMeta.value = Boolean.TRUE;
                    } else {
                        final String canonicalID = ZoneIdUtils.canonicalIdOfId(zoneId);
                        if (canonicalID != null && canonicalID.equals(primaryZone)) {
                            uniqueMeta.value = Boolean.TRUE;
                        }
                    }
                } catch (final MissingResourceException e) {
                    // 没有主时区数据时按非唯一处理
                }
            }
            country = metaZone;
        }

        if (country != null) {
            // Unique zones are named by the region code. Other zones are named by the location
            // extracted from the id, so two zones in one region get distinct names.
            if (((Boolean) uniqueMeta.value).booleanValue()) {
                this.ensureTimeZone();
                result = this.formatZoneMessage(1, new String[] { country });
            } else {
                result = this.formatZoneMessage(1,
                        new String[] { TimeZoneNames.extractLocationName(zoneId) });
            }
        }

        // Misses are also stored, as empty strings, so later calls skip the lookup.
        if (result == null) {
            this.zoneStringCache.putIfAbsent(zoneId.intern(), "");
        } else {
            // The lock makes putIfAbsent and the trie insert one step. Only the call that stored
            // the name inserts it into the trie; a concurrent call that lost the race returns the
            // name already cached.
            synchronized (this) {
                final String interned = zoneId.intern();
                final String cached = (String) this.zoneStringCache.putIfAbsent(interned, result.intern());
                if (cached == null) {
                    final GenericNameInfo counter = new GenericNameInfo(interned, OperandType.LOCATION);
                    this.zoneTrie.insert(result, counter);
                } else {
                    result = cached;
                }
            }
        }
        return result;
    }

    /**
     * Caches the location name for the given id, then caches long and short generic names via
     * resolveAndCache for each id that zoneData lists for it. Ids whose exemplar name for this
     * locale's region equals the argument are skipped.
     */
    public final synchronized void loadCountry(final String country) {
        if (country == null || country.length() == 0) {
            return;
        }
        this.getMetaZoneName(country);
        for (final String tzID : (Set<String>) this.zoneData.getZoneStrings(country)) {
            if (country.equals(this.zoneData.getExemplarName(tzID, this.getRegion()))) {
                continue;
            }
            TimeNameStyle[] types;
            for (int count = (types = ZoneNameResolver.GENERIC_TYPES).length, i = 0; i < count; ++i) {
                final TimeNameStyle type = types[i];
                final String name;
                if ((name = this.zoneData.getDisplayString(tzID, type)) != null) {
                    this.resolveAndCache(country, tzID, name, type == TimeNameStyle.LONG_GENERIC);
                }
            }
        }
    }

    public final synchronized void ensureTimeZone() {
        // The instance is fetched again when the reference is missing or has been collected; the
        // method returns nothing.
        if (this.timeZoneRef == null || this.timeZoneRef.get() == null) {
            final RegionNames tz = RegionNames.getInstance(this.uLocale);
            this.timeZoneRef = new WeakReference(tz);
        }
    }

    public final TaggedEntry findMatch(final String pTimezones, final int pCurrentyear, final EnumSet timeZone) {
        // The start offset must point inside non-empty text, otherwise IllegalArgumentException is
        // thrown.
        if (pTimezones == null || pTimezones.length() == 0 || pCurrentyear < 0 || pCurrentyear >= pTimezones.length()) {
            throw new IllegalArgumentException("bad input text or range");
        }
        TaggedEntry tzMatch = null;
        // LONG adds the long generic and standard styles, and SHORT adds the short ones. With
        // neither, zoneData is not searched and only the trie is scanned.
        final EnumSet nameTypes = EnumSet.noneOf((Class)TimeNameStyle.class);
        if (timeZone.contains(OperandType.LONG)) {
            nameTypes.add(TimeNameStyle.LONG_GENERIC);
            nameTypes.add(TimeNameStyle.LONG_STANDARD);
        }
        if (timeZone.contains(OperandType.SHORT)) {
            nameTypes.add(TimeNameStyle.SHORT_GENERIC);
            nameTypes.add(TimeNameStyle.SHORT_STANDARD);
        }
        Collection zStringsMatches = null;
        if (!nameTypes.isEmpty()) {
            zStringsMatches = this.zoneData.find(pTimezones, pCurrentyear, nameTypes);
        }
        if (zStringsMatches != null) {
            PageEntry tznamesMatch = null;
            for (final PageEntry m : (Collection<PageEntry>) zStringsMatches) {
                // Keeps the longest zoneData match; among equal lengths, the first one found
                // stays.
                if (tznamesMatch == null || m.index > tznamesMatch.index) {
                    tznamesMatch = m;
                }
            }
            if (tznamesMatch != null) {
                DstState tzType = DstState.UNKNOWN;
                // Ordinals 0 and 3 leave the type UNKNOWN, ordinals 1 and 4 mark it STANDARD, and
                // any other ordinal throws.
                switch (tznamesMatch.source.ordinal()) {
                    case 0:
                    case 3: {
                        break;
                    }
                    case 1:
                    case 4: {
                        tzType = DstState.STANDARD;
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException(
                                "Unexpected MatchInfo name type - " + tznamesMatch.source);
                    }
                }
                String tzID = tznamesMatch.path;
                // A match without a zone id is mapped to the exemplar zone for its name in this
                // region.
                if (tzID == null) {
                    tzID = this.zoneData.getExemplarName(tznamesMatch.name, this.getRegion());
                }
                tzMatch = new TaggedEntry(tzID, tznamesMatch.index, tzType);
                // Returns early only when the match reaches the end of the text and is not
                // standard. For example, text of length 12 read from offset 0 needs index 12.
                if (tznamesMatch.index == pTimezones.length() - pCurrentyear && tzType != DstState.STANDARD) {
                    return tzMatch;
                }
            }
        }
        Collection tzmStringsMatches = null;
        synchronized (this) {
            final Holder2 tsmiResults = new Holder2(timeZone);
            this.zoneTrie.scan(pTimezones, pCurrentyear, tsmiResults, null);
            // If the first trie scan does not cover the rest of the text, names for every zone id
            // are loaded once, and the holder is reset before a second scan.
            if (tsmiResults.state != pTimezones.length() - pCurrentyear && !this.metaLoaded) {
                // 首次未完全匹配时载入全部时区后重试
                for (final String country : (Set<String>) CalendarRules.getZoneIds(2, null)) {
                    this.loadCountry(country);
                }
                this.metaLoaded = true;
                tsmiResults.extra = null;
                tsmiResults.state = 0;
                this.zoneTrie.scan(pTimezones, pCurrentyear, tsmiResults, null);
                tzmStringsMatches = (Collection) tsmiResults.extra;
            } else {
                tzmStringsMatches = (Collection) tsmiResults.extra;
            }
        }
        if (tzmStringsMatches != null) {
            for (final TaggedEntry m2 : (Collection<TaggedEntry>) tzmStringsMatches) {
                // Using >= lets a trie match of equal length replace the zoneData match, and among
                // trie matches later ones win ties.
                if (tzMatch == null || m2.count >= tzMatch.count) {
                    tzMatch = m2;
                }
            }
        }
        return tzMatch;
    }

    public final synchronized String getRegion() {
        // Falls back from the locale's own region to its likely-subtags region and then to 001;
        // the result is cached for later calls.
        if (this.defaultRegion == null && (this.defaultRegion = this.uLocale.getParts().region).length() == 0
                && (this.defaultRegion = Keys.withLikelySubtags(this.uLocale).getParts().region).length() == 0) {
            this.defaultRegion = "001";
        }
        return this.defaultRegion;
    }

    public final String getDisplayName(final CalendarRules tzi, final OperandType nameType, final long date) {
        String name = null;
        // Ordinal 0 gives the location name, ordinals 1 and 2 give a generic name, and any other
        // ordinal gives null.
        switch (nameType.ordinal()) {
            case 0: {
                final String tzID;
                if ((tzID = ZoneIdUtils.canonicalIdOfZone(tzi)) == null) {
                    return null;
                }
                name = this.getMetaZoneName(tzID);
                break;
            }
            case 1:
            case 2: {
                final String tzID;
                if ((tzID = ZoneIdUtils.canonicalIdOfZone(tzi)) != null) {
                    final TimeNameStyle generic_type = (nameType == OperandType.LONG) ? TimeNameStyle.LONG_GENERIC
                            : TimeNameStyle.SHORT_GENERIC;
                    this.zoneData.flush();
                    final String mzID = this.zoneData.getGenericName(date, tzID);
                    if (mzID != null) {
                        // Offsets at the given date; index 1 being zero means no daylight offset
                        // applies.
                        final int[] rawOffsets = new int[2];
                        tzi.getOffset(date, false, rawOffsets);
                        // 前后184天内有夏令时则不使用标准时间名称
                        standardCheck: if (rawOffsets[1] == 0) {
                            if (tzi instanceof Storage) {
                                final Storage vtz = (Storage) tzi;
                                final TimeZoneTransition prevRule = vtz.findRange(date, true);
                                if (prevRule != null && date - prevRule.time < 15897600000L
                                        && prevRule.from.daylightSaving != 0) {
                                    break standardCheck;
                                }
                                final TimeZoneTransition nextRule = vtz.rangeAt(date);
                                if (nextRule != null && nextRule.time - date < 15897600000L
                                        && nextRule.to.daylightSaving != 0) {
                                    break standardCheck;
                                }
                            } else {
                                final int[] tmpOffsets = new int[2];
                                tzi.getOffset(date - 15897600000L, false, tmpOffsets);
                                if (tmpOffsets[1] != 0) {
                                    break standardCheck;
                                }
                                tzi.getOffset(date + 15897600000L, false, tmpOffsets);
                                if (tmpOffsets[1] != 0) {
                                    break standardCheck;
                                }
                            }

                            final TimeNameStyle standard_type = (generic_type == TimeNameStyle.LONG_GENERIC)
                                    ? TimeNameStyle.LONG_STANDARD
                                    : TimeNameStyle.SHORT_STANDARD;
                            this.zoneData.flush();
                            name = this.zoneData.getDisplayString(this.zoneData.getGenericName(date, tzID), standard_type);
                            // A standard name equal to the generic name, ignoring case, is dropped
                            // so the generic path runs.
                            if (name != null && name.equalsIgnoreCase(this.zoneData.getDisplayString(mzID, generic_type))) {
                                name = null;
                            }
                        }
                        if (name == null) {
                            name = this.zoneData.getDisplayString(mzID, generic_type);
                            if (name != null) {
                                final String zstringsTzID = this.zoneData.getExemplarName(mzID, this.getRegion());
                                // Without an exemplar zone, or when the exemplar is this same
                                // zone, the plain generic name is kept.
                                if (zstringsTzID == null || zstringsTzID.equals(tzID)) {
                                    break;
                                }
                                final CalendarRules otherTz = CalendarRules.getTimeZone(zstringsTzID,
                                        CalendarRules.DEFAULT_TYPE, true);
                                final int[] otherRawOffsets = new int[2];
                                // The exemplar zone is checked at this zone's local time. If its
                                // raw or daylight offset differs, the generic name is qualified
                                // with a location through resolveAndCache.
                                otherTz.getOffset(date + rawOffsets[0] + rawOffsets[1], true,
                                        otherRawOffsets);
                                if (rawOffsets[0] != otherRawOffsets[0] || rawOffsets[1] != otherRawOffsets[1]) {
                                    name = this.resolveAndCache(tzID, mzID, name, generic_type == TimeNameStyle.LONG_GENERIC);
                                }
                            }
                        }
                    }
                }
                // When no generic name was found, the location name for the canonical id is used.
                if (name == null && (name = ZoneIdUtils.canonicalIdOfZone(tzi)) != null) {
                    name = this.getMetaZoneName(name);
                    break;
                }
                break;
            }
            default: {
                return null;
            }
        }
        return name;
    }

    public final String resolveAndCache(final String tzID, final String mzID, String mzDisplayName, final boolean isLong) {
        // Example: tzID A, mzID B and a long name give the key A&B#L, so long and short names are
        // cached separately.
        final String mzIDKey = tzID + "&" + mzID + "#" + (isLong ? "L" : "S");
        String result = (String) this.metaZoneCache.get(mzIDKey);
        if (result != null) {
            return result;
        }

        String country;
        // Region 001 is treated as having no country.
        if ((country = ZoneIdUtils.getRegionCode(tzID)) != null && country.equals("001")) {
            country = null;
        }
        String regionName;
        if (country != null) {
            final String listTzID = this.zoneData.getExemplarName(mzID, country);
            // The region code names the zone only when this zone is the exemplar of the generic
            // zone in that country; otherwise the location taken from the id is used.
            if (tzID.equals(listTzID)) {
                this.ensureTimeZone();
                regionName = country;
            } else {
                regionName = TimeZoneNames.extractLocationName(tzID);
            }
        } else {
            regionName = TimeZoneNames.extractLocationName(tzID);
            // When the id yields no location, the raw id itself becomes the region name.
            if (regionName == null) {
                regionName = tzID;
            }
        }
        result = this.formatZoneMessage(2, regionName, mzDisplayName);
        synchronized (this) {
            // Same rule as in getMetaZoneName: the first stored result is inserted into the trie,
            // tagged LONG or SHORT, and a concurrent duplicate returns the string already cached.
            mzDisplayName = (String) this.metaZoneCache.putIfAbsent(mzIDKey.intern(), result.intern());
            if (mzDisplayName == null) {
                final GenericNameInfo counter = new GenericNameInfo(tzID.intern(), isLong ? OperandType.LONG : OperandType.SHORT);
                this.zoneTrie.insert(result, counter);
            } else {
                result = mzDisplayName;
            }
        }
        return result;
    }
}
