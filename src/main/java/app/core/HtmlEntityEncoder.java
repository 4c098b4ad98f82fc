/*
 * Escapes text by replacing each character that is also a value in an insertion-ordered map with
 * the entity that maps to it. Each character is looked up by a linear scan of the map.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class HtmlEntityEncoder {

	/**
	 * The map goes from entity to character, so escape has to search the values in reverse to find
	 * each entity.
	 */
	public static final LinkedHashMap ENTITY_MAP = new LinkedHashMap();

	static {
		ENTITY_MAP.put("&quot;", '"');
		ENTITY_MAP.put("&amp;", '&');
		ENTITY_MAP.put("&lt;", '<');
		ENTITY_MAP.put("&gt;", '>');
		ENTITY_MAP.put("&nbsp;", '\u00a0');
	}

	/**
	 * Replaces each character found among the map values with its entity, so "a<b" becomes
	 * "a&lt;b".
	 */
	public static String escape(String html) {
		StringBuilder sb = new StringBuilder(html);

		int i = 0;
		// After a replacement, i moves past the whole inserted entity, so its own '&' is not
		// escaped again. For example, "&" becomes "&amp;" and scanning resumes after the
		// semicolon.
		for (i = 0; i < sb.length();) {
			char ch = sb.charAt(i);

			Set set = ENTITY_MAP.keySet();
			Iterator it = set.iterator();
			// The first key is read before the loop, so the map must hold at least one entry.
			String ent = (String) it.next();
			String entity = null;
			boolean found = false;
			while (ent != null && !found) {
				if (((Character) ENTITY_MAP.get(ent)).charValue() == ch) {
					found = true;
					entity = ent;
				}
				ent = it.hasNext() ? (String) it.next() : null;
			}

			if (entity != null) {
				sb.replace(i, i + 1, entity);
				i += entity.length();
			}
			else
				i++;
		}

		return sb.toString();
	}
}
