/*
 * Picks the joining rule for a two-item list. For Spanish and Hebrew locales, when the start or
 * end pattern equals the plain conjunction form, it builds a ContextualListRule. That rule gets a
 * regex, the replacement patterns and the original patterns. In every other case the start and end
 * patterns are stored unchanged in a CompoundDerivation. Patterns are compared with equals against
 * fixed compiled strings, so only those exact forms trigger a replacement.
 */
package app.core;

import java.util.regex.Pattern;

public final class ListPatternRules {

	public static final String
		LIST_AND_ES = FormatCompiler.compile(2, 2, "{0} y {1}", new StringBuilder()),
		LIST_E_ES = FormatCompiler.compile(2, 2, "{0} e {1}", new StringBuilder()),
		LIST_O_ES = FormatCompiler.compile(2, 2, "{0} o {1}", new StringBuilder()),
		LIST_U_ES = FormatCompiler.compile(2, 2, "{0} u {1}", new StringBuilder());

	/**
	 * Flag 2 is Pattern.CASE_INSENSITIVE. PATTERN_I_ES matches words starting with i or hi, but
	 * not hi followed by a or e. These are the Spanish cases where e replaces y, just as u
	 * replaces o before o, ho, 8 or 11.
	 */
	public static final Pattern
		PATTERN_I_ES =
			Pattern.compile("(i.*|hi|hi[^ae].*)", 2),
		PATTERN_O_ES =
			Pattern.compile("((o|ho|8).*|11)", 2);

	public static final String
		LIST_AND_HE = FormatCompiler.compile(2, 2, "{0} \u05d5{1}", new StringBuilder()),
		LIST_AND_HE_DASH = FormatCompiler.compile(2, 2, "{0} \u05d5-{1}", new StringBuilder());

	/**
	 * Matches text whose first character lies outside the Hebrew block; such text gets the dashed
	 * conjunction form.
	 */
	public static final Pattern PATTERN_NOT_HEBREW = Pattern.compile("^[\\P{InHebrew}].*$");

	public static final DataHub EMPTY_RULE = new DataHub((Object) null);

	/** Built list patterns, by locale and list style. */
	public static final CacheMap cache = new CacheMap();

	public final String language;
	public final String variant;

	public final AffixSource rule;

	/**
	 * and serves as the start pattern and orList as the end pattern. or and orGroup are only
	 * stored here, as language and variant.
	 */
	public ListPatternRules(final String and, final String or, final String orGroup, final String orList, final Keys localeGroup) {
		this.language = or;
		this.variant = orGroup;

		AffixSource temp;

		select: {
			if (localeGroup != null) {
				// Only the locale's language code is checked; "iw" is Java's older code for
				// Hebrew.
				String phase = localeGroup.getLocale().language;

				if (phase.equals("es")) {
					String listAnd = LIST_AND_ES;
					boolean listStartsWithAnd = and.equals(listAnd);
					boolean listEndsWithAnd = orList.equals(listAnd);
					if (listStartsWithAnd || listEndsWithAnd) {
						Pattern pattern = PATTERN_I_ES;
						String replaceStart = LIST_E_ES;
						// Only the side that equals the plain conjunction is replaced. If and
						// equals LIST_AND_ES and orList does not, first becomes LIST_E_ES and
						// second stays orList.
						String first = (listStartsWithAnd == false ? and : replaceStart);
						String replaceEnd = LIST_E_ES;
						String second = (listEndsWithAnd == false ? orList : replaceEnd);

						temp = new ContextualListRule(pattern, first, and, second, orList);
						break select;
					}

					// The or-check runs only when neither side matched the and-form.
					String listOr = LIST_O_ES;
					boolean listStartsWithOr = and.equals(listOr);
					boolean listEndsWithOr = orList.equals(listOr);
					if (listStartsWithOr || listEndsWithOr) {
						Pattern pattern = PATTERN_O_ES;
						String replaceStart = LIST_U_ES;
						String first = (listStartsWithOr == false ? and : replaceStart);
						String replaceEnd = LIST_U_ES;
						String second = (listEndsWithOr == false ? orList : replaceEnd);

						temp = new ContextualListRule(pattern, first, and, second, orList);
						break select;
					}
				}
				else if (phase.equals("he") || phase.equals("iw")) {

					String listAnd = LIST_AND_HE;
					boolean listStartsWithAnd = and.equals(listAnd);
					boolean listEndsWithAnd = orList.equals(listAnd);
					if (listStartsWithAnd || listEndsWithAnd) {
						Pattern pattern = PATTERN_NOT_HEBREW;
						String replaceStart = LIST_AND_HE_DASH;
						String first = (listStartsWithAnd == false ? and : replaceStart);
						String replaceEnd = LIST_AND_HE_DASH;
						String second = (listEndsWithAnd == false ? orList : replaceEnd);

						temp = new ContextualListRule(pattern, first, and, second, orList);
						break select;
					}
				}
			}

			// Reached when localeGroup is null, when the language is neither Spanish nor Hebrew,
			// or when neither side matches a conjunction form.
			CompoundDerivation plain = new CompoundDerivation();
			temp = plain;
			plain.prefix = and;
			plain.suffix = orList;
		}
		rule = temp;
	}
}
