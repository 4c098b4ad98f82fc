/*
 * Formats values from a template resolved through ConfigNode, switching from freshly built default
 * metadata to a cached TemplateCore snapshot once an access counter reaches the template's
 * ttlMillis. formatText and lookupEntry both call refreshSnapshot first, which bumps the counter
 * and reports whether a snapshot exists. Each method then renders or applies the same way from
 * whichever metadata it got.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class VersionedTemplate extends ConfigNode {
	public volatile long fa;

	/**
	 * Set when the counter reaches the threshold; volatile so other threads see the built
	 * snapshot.
	 */
	public volatile TemplateCore snapshot;

	/**
	 * Increments fa atomically without a wrapper object; the updater requires fa to be a volatile
	 * long, which it is.
	 */
	public static final AtomicLongFieldUpdater<VersionedTemplate> versionUpdater = AtomicLongFieldUpdater
			.newUpdater(VersionedTemplate.class, "fa");

	public VersionedTemplate(ConfigNode parent, int index, Object source) {
		super(parent, index, source);
	}

	public final String formatText() {
		final FormattedStringBuilder set = new FormattedStringBuilder();
		final byte textType = (byte) -1;
		final StandardPlural value = StandardPlural.ZERO;
		if (this.refreshSnapshot()) {
			final TemplateCore core = this.snapshot;
			// render returns a length, and only the text up to that length becomes the result.
			return ((FormattedStringBuilder) set.subSequence(0, TemplateCore.render(core.metadata, textType, set))).toString();
		} else {
			final MacroProps def = this.resolve();
			// Without a snapshot, default metadata is rebuilt from resolve() on every call.
			final FormatMetadata base = TemplateCore.createDefault(def, new MutableFormatProps(false), false);
			return ((FormattedStringBuilder) set.subSequence(0, TemplateCore.render(base, textType, set))).toString();
		}
	}

	public final MutableFormatProps lookupEntry(DigitBuffer digitBuffer, FormattedStringBuilder text) {
		final MutableFormatProps entry;
		final MutableFormatProps targetFormat;
		final FormatMetadata sourceEntry;
		if (this.refreshSnapshot()) {
			sourceEntry = this.snapshot.metadata;
			targetFormat = sourceEntry.forDigits(digitBuffer);
			final int min;
			final int max;
			final DigitsFormat template = targetFormat.positiveSuffix;
			max = template.maxIntegerDigits;
			min = template.minIntegerDigits;
			final int previous;
			// integerDigits is raised to at least minIntegerDigits (min 3 with 1 digit present
			// gives 3). A max of -1 skips the upper limit; any other max goes to limitDigits.
			if (max == -1) {
				previous = digitBuffer.integerDigits;
				digitBuffer.integerDigits = min < previous ? previous : min;
			} else {
				previous = digitBuffer.integerDigits;
				digitBuffer.integerDigits = min < previous ? previous : min;
				digitBuffer.limitDigits(max);
			}
			// The entry is computed from the adjusted digits into text, then applied back to text
			// with the chosen format.
			final TemplateMatcher scanned = TemplateCore.computeEntry(targetFormat, digitBuffer, text);
			TemplateCore.applyEntry(targetFormat, text, scanned);
			entry = targetFormat;
		} else {
			// Same steps as above, but from default metadata built from resolve().
			sourceEntry = TemplateCore.createDefault(this.resolve(), new MutableFormatProps(false), false);
			targetFormat = sourceEntry.forDigits(digitBuffer);
			final int i;
			final int j;
			final DigitsFormat digits = targetFormat.positiveSuffix;
			j = digits.maxIntegerDigits;
			i = digits.minIntegerDigits;
			final int k;
			if (j == -1) {
				k = digitBuffer.integerDigits;
				digitBuffer.integerDigits = i < k ? k : i;
			} else {
				k = digitBuffer.integerDigits;
				digitBuffer.integerDigits = i < k ? k : i;
				digitBuffer.limitDigits(j);
			}
			final TemplateMatcher matched = TemplateCore.computeEntry(targetFormat, digitBuffer, text);
			TemplateCore.applyEntry(targetFormat, text, matched);
			entry = targetFormat;
		}
		return entry;
	}

	public final boolean refreshSnapshot() {
		final MacroProps template = this.resolve();
		// The snapshot is built only on the call whose increment equals ttlMillis. With ttlMillis
		// 3 and no snapshot yet, calls one and two return false, call three builds it and returns
		// true, and later calls return true because snapshot stays set.
		if (VersionedTemplate.versionUpdater.incrementAndGet(this) == template.ttlMillis
				.longValue()) {
			this.snapshot = new TemplateCore(template);
			return true;
		}
		return this.snapshot != null;
	}
}
