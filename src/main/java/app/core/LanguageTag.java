/*
 * Pairs a tag string with a sorted map from single-character keys to extension objects. Equality,
 * hashing and toString use only the tag. ROOT has an empty tag and an unmodifiable empty map.
 */
package app.core;


import java.util.SortedMap;
import java.util.TreeMap;

import java.util.Collections;
public final class LanguageTag {
	public static final SortedMap            EMPTY_EXTENSIONS     = Collections.unmodifiableSortedMap(new TreeMap<>());
	public static final LanguageTag          ROOT                 = new LanguageTag();
	               public String                    tag;
	               public SortedMap extensions;
	
	  static {
		ROOT.                             tag = "";
		  ROOT.                    extensions = EMPTY_EXTENSIONS;
		
		LanguageTag                       lt  = new LanguageTag();
		  lt  .                           tag = "u-ca-japanese";
		  lt  .                    extensions = new TreeMap<>();
		  lt. extensions.put('u', LocaleExtensions .JAPANESE_CALENDAR);
		
		LanguageTag                       lt2  = new LanguageTag();
		  lt2  .                           tag = "u-nu-thai";
		  lt2  .                    extensions = new TreeMap<>();
		  lt2. extensions.put('u', LocaleExtensions .THAI_DIGITS);
	}
	
	public final LocaleExtension getExtension(final Character tag) {
		// The character goes through CharKeys.toKey before the lookup. The result is cast to
		// LocaleExtension.
		return (LocaleExtension)extensions.get(CharKeys.toKey(tag));
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof LanguageTag)) return false;
		LanguageTag ltag = (LanguageTag)o;
		// Extensions are ignored here, and tag must be non-null for both equals and hashCode.
		return tag.equals(ltag.tag);
	}
	
	@Override
	public final int hashCode() { return tag.hashCode(); }
	@Override
	public final String toString() { return tag; }
}
