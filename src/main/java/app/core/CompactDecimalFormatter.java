/*
 * Formats numbers in compact form by choosing a pattern from their magnitude and plural category.
 * The constructor fills a PatternCache either from locale bundle data, falling back through the
 * latn numbering system and SHORT display, or from an explicit map of magnitude keys to plural
 * templates. When parse is set, each distinct pattern is pre-built into a formatter once;
 * otherwise patterns are parsed on each call through the shared formatSettings. open2 starts from
 * the fallback opener's result, rescales the digits, picks a pattern and shifts the digit position
 * by the scaling exponent.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Compact decimal formatting: picks a pattern by magnitude and plural form
public final class CompactDecimalFormatter implements StreamOpener
{
	public final StreamOpener fallback;
	public final PluralRules pluralRules;
	public final PatternCache patternData;
	/**
	 * Exactly one of formatters and formatSettings is non-null, chosen by parse.
	 */
	public final HashMap formatters;
	public final FormatSettings formatSettings;

	public CompactDecimalFormatter(DualValue patterns, Keys zone, String numbers, int width, PluralRules render, FormatSettings formatSettings, boolean parse, StreamOpener fallback)
	{
		this.pluralRules = render;
		this.fallback = fallback;
		this.patternData = new PatternCache();
		DurationMode display = patterns.value;

		if(display != null)
		{
			CodeTableLoader cache = new CodeTableLoader();
			cache.table = patternData;
			DataResourceBundle bundles = (DataResourceBundle) ResourceBundleBase.getBundleForLocale(zone, "com/ibm/icu/impl/data/icudata");
			boolean isLatin = numbers.equals("latn");
			boolean isShort = display == DurationMode.SHORT;
			StringBuilder builder = new StringBuilder();

			// Load numbering system specific data
			PatternCache.buildPatternKey(numbers, display, width, builder);
			bundles.load(builder.toString(), cache);

			// Fall back to latn numbering system data
			if(patternData.useDefault && !isLatin)
			{
				PatternCache.buildPatternKey("latn", display, width, builder);
				bundles.load(builder.toString(), cache);
			}

			// Fall back to short display mode data
			if(patternData.useDefault && !isShort)
			{
				PatternCache.buildPatternKey(numbers, DurationMode.SHORT, width, builder);
				bundles.load(builder.toString(), cache);
			}

			// Try short display mode with latn numbering system
			if(patternData.useDefault && !isLatin && !isShort)
			{
				PatternCache.buildPatternKey("latn", DurationMode.SHORT, width, builder);
				bundles.load(builder.toString(), cache);
			}

			// If useDefault is still set after up to four loads, no data was found and
			// construction fails.
			if(patternData.useDefault)
			{
				throw new ReorderException("Could not load compact decimal data for locale " + zone);
			}
		}
		else
		{
			for(Map.Entry couple1 : (Set<Map.Entry>) patterns.map.entrySet())
			{
				// A key's length sets the exponent, so "1000" gives 3.
				byte exponent = (byte) (((String) couple1.getKey()).length() - 1);
				for(Map.Entry couple2 : (Set<Map.Entry>) ((Map) couple1.getValue()).entrySet())
				{
					StandardPlural pluralVariant = StandardPlural.fromString(((String) couple2.getKey()).toString());
					String template = ((String) couple2.getValue()).toString();
					patternData.patternNames[PatternCache.indexFor(exponent, pluralVariant)] = template;

					// count zeros
					int qty = 0;
					// Counts only the first run of zeros, so "00K" gives 2.
					for(int j = 0; j < template.length(); ++j)
					{
						if(template.charAt(j) == '0')
						{
							++qty;
						}
						else if(qty > 0)
						{
							break;
						}
					}
					if(qty > 0)
					{
						// Stores the scaling shift for this magnitude: key "10000" with template
						// "00K" gives 2 - 4 - 1 = -3. Templates without zeros are kept in
						// patternNames but do not change the shift, maxIndex or useDefault.
						patternData.lookup[exponent] = (byte) (qty - exponent - 1);
						if(exponent > patternData.maxIndex)
						{
							patternData.maxIndex = exponent;
						}
						patternData.useDefault = false;
					}
				}
			}
		}

		if(parse)
		{
			this.formatters = new HashMap();
			// A set, so repeated templates are parsed once; the fallback marker and empty slots
			// are removed before parsing.
			HashSet<String> patternSet = new HashSet<String>();
			patternSet.addAll(Arrays.asList(this.patternData.patternNames));
			patternSet.remove("<USE FALLBACK>");
			patternSet.remove(null);
			final Iterator<String> iterator = patternSet.iterator();
			while(iterator.hasNext())
			{
				String pattern = iterator.next();
				ParsedPattern parsedPattern = GameDataKt.parseFormatPattern(pattern);
				PatternMode patternMode = PatternMode.COMPACT;
				// The one settings object is reused for each pattern and then dropped.
				formatSettings.parsedPattern = parsedPattern;
				formatSettings.patternMode = patternMode;
				this.formatters.put(pattern, formatSettings.build());
			}
			this.formatSettings = null;
		}
		else
		{
			this.formatters = null;
			this.formatSettings = formatSettings;
		}
	}

	@Override
	public MutableFormatProps open2(Renderable digitList)
	{
		MutableFormatProps info = fallback.open2(digitList);
		DigitSink dl = (DigitSink) digitList;
		int initialPrecision = 0;
		int exponent = 0;
		int digits = 0;
		// Zero skips rescaling, so exponent and digits stay 0.
		if(dl.isZero())
		{
			info.currency.applyUnits(dl);
		}
		else
		{
			exponent = info.currency.adjustUntilStable(dl, this.patternData);
			// digits is the magnitude left after rescaling and is used as the pattern row.
			digits = dl.isZero() ? 0 : dl.getMagnitude();
			digits -= exponent;
		}

		String pattern;
		block7:
		{
			// A negative row means no pattern applies.
			if(digits < 0)
			{
				pattern = null;
			}
			else
			{
				// Magnitudes above the largest loaded key reuse that key's row.
				if(digits > this.patternData.maxIndex)
				{
					digits = this.patternData.maxIndex;
				}
				boolean isInteger = dl.lowestMagnitude() >= 0;
				String[] patternNames = this.patternData.patternNames;
				// For whole values only, the exact-zero and exact-one patterns win over the
				// plural rules.
				if(isInteger)
				{
					long remaining = dl.longValue(true);
					if(remaining == 0L)
					{
						pattern = patternNames[PatternCache.indexFor(digits, StandardPlural.EQ_0)];
					}
					else
					{
						pattern = remaining == 1L ? patternNames[PatternCache.indexFor(digits, StandardPlural.EQ_1)] : null;
					}
					if(pattern != null)
					{
						break block7;
					}
				}
				StandardPlural pluralForm = dl.pluralCategory(this.pluralRules);
				pattern = patternNames[PatternCache.indexFor(digits, pluralForm)];
				// A missing plural form falls back to OTHER, and a fallback marker there means no
				// pattern.
				if(pattern == null && pluralForm != StandardPlural.OTHER)
				{
					pattern = patternNames[PatternCache.indexFor(digits, StandardPlural.OTHER)];
				}
				if(pattern == "<USE FALLBACK>")
				{
					pattern = null;
				}
			}
		}

		if(pattern != null)
		{
			// Pre-built formatters apply directly; otherwise the pattern is parsed now and the
			// shared settings, carrying the number's sign, are handed over through info.
			if(this.formatters != null)
			{
				((DispatchRouter) this.formatters.get(pattern)).resolveStyle(dl, info);
			}
			else
			{
				ParsedPattern parsedPattern = GameDataKt.parseFormatPattern(pattern);
				PatternMode patternMode = PatternMode.COMPACT;
				this.formatSettings.parsedPattern = parsedPattern;
				this.formatSettings.patternMode = patternMode;
				this.formatSettings.roundingMode = dl.getSign();
				this.formatSettings.trimmedScale = null;
				info.negativePrefix = this.formatSettings;
			}
		}

		// The digit position moves by the negated exponent, so exponent 3 shifts it down by 3, and
		// currency is then cleared from the result.
		initialPrecision = exponent == 0 ? 0 : exponent * -1;
		dl.position += initialPrecision;
		info.currency = null;
		return info;
	}
}
