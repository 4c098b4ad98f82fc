package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The program's ICU-style readers against the ICU data the build unpacks (icu4j's icudata): date
 * patterns by locale, plural rules, list patterns (an alias in the data included), and an unknown
 * locale falling back to the root data.
 */
public class LocaleFormatTest {

    private static final String DATA = "com/ibm/icu/impl/data/icudata";

    /** 2024-03-14 10:00 UTC. */
    private static final Date DATE = new Date(1710410400000L);

    /** The short date of English writes month before day, German day before month, as the data holds. */
    @Test
    public void shortDateFollowsTheLocaleData() {
        assertShortDate("en", "M/d/yy", "3/14/24");
        assertShortDate("de", "dd.MM.yy", "14.03.24");
    }

    private static void assertShortDate(String tag, String dataPattern, String text) {
        Keys locale = Keys.forTag(tag);
        // DateTimePatterns: four time patterns, then full, long, medium and short date.
        assertEquals(dataPattern, CalendarBase.loadStrings(locale, "gregorian").fallback[7]);
        DateFormat format = DateFormats.createFormat(3, -1, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(dataPattern, ((SimpleDateFormat) format).toPattern());
        assertEquals(text, format.format(DATE));
    }

    /** Cardinal rules (type 1) and ordinal rules (type 0) come from the plurals data. */
    @Test
    public void pluralFormsFollowTheLocaleData() {
        PluralRules en = PluralRulesProvider.INSTANCE.getPluralRanges(Keys.forTag("en"), 1);
        assertEquals("one", en.select(new DigitBuffer(1)));
        assertEquals("other", en.select(new DigitBuffer(2)));
        assertEquals("other", en.select(new DigitBuffer(1.5)));
        PluralRules ru = PluralRulesProvider.INSTANCE.getPluralRanges(Keys.forTag("ru"), 1);
        assertEquals("one", ru.select(new DigitBuffer(21)));
        assertEquals("few", ru.select(new DigitBuffer(3)));
        assertEquals("many", ru.select(new DigitBuffer(5)));
        PluralRules enOrdinal = PluralRulesProvider.INSTANCE.getPluralRanges(Keys.forTag("en"), 0);
        assertEquals("two", enOrdinal.select(new DigitBuffer(22)));
        assertEquals("few", enOrdinal.select(new DigitBuffer(3)));
    }

    /** A compact 1.2 thousand takes the plural form's pattern; the exact-one pattern is for 1 thousand alone. */
    @Test
    public void compactFractionTakesThePluralPattern() {
        Map forms = new HashMap();
        forms.put("=1", "a thousand");
        forms.put("one", "0K");
        forms.put("other", "0Ks");
        Map patterns = new HashMap();
        patterns.put("1000", forms);
        PluralRules en = PluralRulesProvider.INSTANCE.getPluralRanges(Keys.forTag("en"), 1);
        MutableFormatProps props = new MutableFormatProps(true);
        props.currency = Base.DEFAULT_PROCESSOR;
        FormatSettings settings = new FormatSettings();
        CompactDecimalFormatter compact = new CompactDecimalFormatter(new DualValue(patterns), null, "latn", 1, en, settings, false, props);
        compact.open2(new DigitSink(1000));
        assertEquals("a thousand", settings.parsedPattern.pattern);
        compact.open2(new DigitSink(1200));
        assertEquals("0Ks", settings.parsedPattern.pattern);
    }

    /** The Saka year set is the year computed: 1 Chaitra 1946 is 21 March 2024. */
    @Test
    public void indianCalendarKeepsTheYearSet() {
        IndianCalendar saka = new IndianCalendar(CalendarRules.getTimeZone("UTC", 0, true), Keys.forTag("en"));
        saka.setTime(DATE);
        assertEquals(1945, saka.getField(1));
        saka.set(1, 1946);
        saka.set(2, 0);
        saka.set(5, 1);
        assertEquals(new Date(DATE.getTime() + 7 * CalendarBase.ONE_DAY), saka.getTime());
    }

    /**
     * A sentence break after "Ph." is dropped only where the text goes on as "Ph. D" (the rules:
     * ".hP" read backward, partial; "Ph. D" read forward).
     */
    @Test
    public void sentenceBreakExceptionReadsOnFromTheMatch() {
        LookaheadBreakIterator breaks = new LookaheadBreakIterator();
        breaks.baseIterator = TextBoundaryIterator.getInstance(3, Keys.forTag("en"));
        breaks.forwardRules = new CompactTrie(0, "\u0032.hP\u8001");
        breaks.reverseRules = new CompactTrie(0, "\u0034Ph. D\u8002");
        breaks.setText("See Ph. D here. Then go.");
        breaks.first();
        assertEquals(16, breaks.next());
        breaks.setText("See Ph. Then go.");
        breaks.first();
        assertEquals(8, breaks.next());
    }

    /** The text's end stays its last break though the text ends on an exception ("Ph."). */
    @Test(timeout = 10000)
    public void lastBreakIsTheTextsEnd() {
        LookaheadBreakIterator breaks = new LookaheadBreakIterator();
        breaks.baseIterator = TextBoundaryIterator.getInstance(3, Keys.forTag("en"));
        breaks.forwardRules = new CompactTrie(0, "\u0032.hP\u8001");
        breaks.reverseRules = new CompactTrie(0, "\u0034Ph. D\u8002");
        breaks.setText("See Ph.");
        assertEquals(7, breaks.last());
    }

    /** List patterns by locale; German's unit list is reached through root's /LOCALE/ alias. */
    @Test
    public void listPatternsFollowTheLocaleData() {
        assertEquals("{0}, and {1}", bundle("en").find("listPattern/standard/end").getString());
        assertEquals("{0} und {1}", bundle("de").find("listPattern/standard/end").getString());
        assertEquals("{0}, {1}", bundle("de").find("listPattern/unit/2").getString());
        assertEquals("{0} und {1}", bundle("de").find("listPattern/unit/end").getString());
    }

    /** A locale with no data reads the root bundle: its patterns, and the plural form "other". */
    @Test
    public void unknownLocaleFallsBackToRoot() {
        Keys unknown = Keys.forTag("zz");
        assertEquals("", bundle("zz").getLocaleData().localeId);
        assertEquals("y-MM-dd", CalendarBase.loadStrings(unknown, "gregorian").fallback[7]);
        assertEquals("{0}, {1}", bundle("zz").find("listPattern/standard/end").getString());
        assertNull(PluralRulesProvider.INSTANCE.findPluralKeyword(unknown, 1));
        assertEquals("other", PluralRulesProvider.INSTANCE.getPluralRanges(unknown, 1).select(new DigitBuffer(1)));
    }

    /** A little-endian bundle file (byte 8 is 0) is read past its header as well: its root string. */
    @Test
    public void littleEndianBundleIsRead() {
        ByteBuffer file = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        file.putChar(0, (char) 32).put(2, (byte) 0xda).put(3, (byte) 0x27).putChar(4, (char) 20);
        file.put(10, (byte) 2).put(12, (byte) 'R').put(13, (byte) 'e').put(14, (byte) 's').put(15, (byte) 'B');
        file.put(16, (byte) 2);
        // The data: the root resource (a string at word 2), one index word, then the string "hi".
        file.putInt(32, 2).putInt(36, 1).putInt(40, 2).putChar(44, 'h').putChar(46, 'i');
        BundleNameFormatter reader = new BundleNameFormatter();
        reader.init(ByteBuffer.wrap(file.array()));
        assertEquals("hi", reader.lookupName(reader.rootResource));
    }

    private static DataResourceBundle bundle(String tag) {
        return (DataResourceBundle) ResourceBundleBase.getBundleForLocale(Keys.forTag(tag), DATA);
    }
}
