/*
 * Builds the text for a compound measure whose units are joined as a locale-specific list.
 * createListFormatter breaks the unit into its component units, prepares one set of plural
 * patterns per unit, chooses a list style from the width, and loads the locale's
 * two/start/middle/end list patterns through a shared cache. When props are opened, open2 gets
 * them from the delegate and transform writes the joined list into positivePrefix. formatList
 * expects the props' modifiers to line up by index with the component units.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListFormatter implements StreamOpener, PropsMapper {
    public static ListFormatter createListFormatter(Keys locale, MeasureUnit measureUnit,
                                                    FormatWidth formatWidth, String compound, PluralRules pluralRules,
                                                    StreamOpener nfOverride) {
        String listName;
        ListFormatter result = new ListFormatter(pluralRules, nfOverride);
        // Uses the already-resolved unit when present and otherwise looks it up by the unit's full
        // name.
        MeasureUnitImpl mui =
                measureUnit.resolved != null
                        ? measureUnit.resolved
                        : UnitResolver.findImpl(measureUnit.getFullName());

        // Keeps the component units in their stored order, so elementFormats entry i belongs to
        // unit i; formatList indexes both by the same i.
        ArrayList<MeasureUnit> units = new ArrayList<>(mui.units.size());
        for (SortKey o : (ArrayList<SortKey>) mui.units) {
            units.add(o.build());
        }
        result.elementFormats = new ArrayList<>();

        for (int i = 0; i < units.size(); ++i) {
            String[] pattern = new String[ListPatternUtil.PATTERN_COUNT];
            ListPatternUtil.fillPatterns(locale, units.get(i), formatWidth, compound, pattern);
            result.elementFormats.add(pattern);
        }

        // Maps NARROW to 3, WIDE to 1 and all other widths to 2; any ordinal other than 0, 1 or 2
        // leaves listName null and causes the exception below.
        int width = formatWidth == FormatWidth.NARROW ? 3 : formatWidth == FormatWidth.WIDE ? 1 : 2;
        switch (EnumIndex.ordinal(width)) {
            case 0:
                listName = "unit";
                break;
            case 1:
                listName = "unit-short";
                break;
            case 2:
                listName = "unit-narrow";
                break;
            default:
                listName = null;
                break;
        }
        if (listName == null) {
            throw new IllegalArgumentException("Invalid list format type/width");
        }

        // List patterns are cached per locale and list style
        String cacheKey = String.format("%s:%s", locale.id, listName);
        ListPatternRules patterns = (ListPatternRules) ((CacheMap) ListPatternRules.cache.map).get(cacheKey);
        if (patterns == null) {
            DataResourceBundle bundle = (DataResourceBundle) BundleLoader.getBundle(locale, "com/ibm/icu/impl/data/icudata");
            StringBuilder builder = new StringBuilder();
            patterns = new ListPatternRules(
                    FormatCompiler.compile(2, 2, bundle.find("listPattern/" + listName + "/2").getString(), builder),
                    FormatCompiler.compile(2, 2, bundle.find("listPattern/" + listName + "/start").getString(), builder),
                    FormatCompiler.compile(2, 2, bundle.find("listPattern/" + listName + "/middle").getString(), builder),
                    FormatCompiler.compile(2, 2, bundle.find("listPattern/" + listName + "/end").getString(), builder),
                    locale);
            ((CacheMap) ListPatternRules.cache.map).put(cacheKey, patterns);
        }
        result.patterns = patterns;

        // Formats the numbers of the non-placeholder elements in formatList.
        result.numberFormatter = new VersionedTemplate(FormatterDefaults.BASE, 1, locale);
        return result;
    }

    public final StreamOpener delegate;
    public ArrayList<String[]> elementFormats;
    public final PluralRules resolver;
    public VersionedTemplate numberFormatter;
    public ListPatternRules patterns;

    public ListFormatter(PluralRules resolver, StreamOpener delegate) {
        this.resolver = resolver;
        this.delegate = delegate;
    }

    /**
     * Formats each modifier with its unit's plural pattern, then joins the results with the list
     * patterns; no modifiers raises UnsupportedOperationException.
     */
    public final FormattedRun formatList(Renderable dj, MutableFormatProps fi) {
        int size = fi.modifiers.size();
        if (size == 0) {
            throw new UnsupportedOperationException();
        }

        ArrayList<String> formattedElements = new ArrayList<>();
        StandardPlural sb = StandardPlural.ZERO;
        for (int i = 0; i < size; ++i) {
            String element;
            // The element at modifierIndex takes its plural form from dj and gets the literal text
            // "{0}" in place of its number, so the list carries a placeholder at that position.
            if (i == fi.modifierIndex) {
                // This toggles direction on the caller's dj itself, so the change remains after
                // formatList returns.
                if (i > 0 && ((DigitSink) dj).isRtl()) {
                    ((DigitSink) dj).direction ^= 1;
                }
                // The plural category comes from the props' currency, the resolver and the number,
                // and picks which of unit i's patterns is used.
                sb = DecimalUtils.evaluate(fi.currency, resolver, dj);

                String spaceholder = ListPatternUtil.selectPattern(elementFormats.get(i), sb);
                String exampleStr = FormatCompiler.substitute(FormatCompiler.compile(0, 1, spaceholder, new StringBuilder()), "{0}");
                element = exampleStr;
            } else {
                // The Measure's number is wrapped in a new DigitBuffer, so toggling its direction
                // here does not change the Measure.
                DigitBuffer number = new DigitBuffer(((Measure) fi.modifiers.get(i)).number);
                if (i > 0 && number.isRtl()) {
                    number.direction ^= 1;
                }
                sb = DecimalUtils.evaluate(fi.currency, resolver, number);

                String spaceholder = ListPatternUtil.selectPattern(elementFormats.get(i), sb);
                String exampleStr = FormatCompiler.compile(0, 1, spaceholder, new StringBuilder());
                FormattedStringBuilder fp = new FormattedStringBuilder();
                // The number is rendered by numberFormatter and then put into the chosen unit
                // pattern.
                numberFormatter.lookupEntry(number, fp);
                element = fp.toString();
                element = FormatCompiler.substitute(exampleStr, element);
            }

            formattedElements.add(element);
        }

        final ListPatternRules patterns1 = patterns;
        final Iterator<String> listIterator = formattedElements.iterator();
        TextBuilder builder;
        // The size is the modifier count, already known to be at least 1.
        switch (formattedElements.size()) {
            case 0:
                builder = new TextBuilder("");
                break;
            case 1:
                builder = new TextBuilder(listIterator.next());
                break;
            // With two elements, the second is added using the prefix that rule gives for it.
            case 2: {
                final AffixSource twoPattern1 = patterns1.rule;
                final String s0 = listIterator.next();
                final String s1 = listIterator.next();
                builder = new TextBuilder(s0);
                builder.appendTemplate(1, twoPattern1.getPrefix(String.valueOf(s1)), s1);
            }
            break;
            // With three elements: the first, then the second via the start pattern at index 1,
            // then the third via rule's suffix; the middle loop runs only from four elements up,
            // once per inner element.
            default: {
                final AffixSource endPattern = patterns1.rule;
                final String s0 = listIterator.next();
                builder = new TextBuilder(s0);
                final String start = patterns1.language;
                final String s1 = listIterator.next();
                builder.appendTemplate(1, start, s1);
                for (int i = 2; i < formattedElements.size() - 1; i++) {
                    builder.appendTemplate(i, patterns1.variant, listIterator.next());
                }
                final String s2 = listIterator.next();
                builder.appendTemplate(
                        formattedElements.size() - 1, endPattern.getSuffix(String.valueOf(s2)), s2);
            }
        }
        final StringBuilder sb2 = new StringBuilder();
        // The joined text is compiled once more, and the result becomes the FormattedRun's text
        // with no second value.
        String exampleStr = FormatCompiler.compile(0, 1, builder.buffer.toString(), sb2);

        String prefix = exampleStr;
        return new FormattedRun(prefix, null);
    }

    /**
     * Lets the delegate produce the props first, then adds the list text to them.
     */
    @Override
    public final MutableFormatProps open2(Renderable dj) {
        MutableFormatProps fi = delegate.open2(dj);
        return transform(dj, fi);
    }

    @Override
    public final MutableFormatProps transform(Renderable dj, MutableFormatProps fi) {
        fi.positivePrefix = formatList(dj, fi);
        return fi;
    }
}
