/*
 * Serializable and cloneable holder of string properties, together with a PluralRules identity and
 * a Keys schema. clone gives the copy a new properties map holding the same pairs. equals and
 * hashCode both depend on the properties and on the text of the identity's pattern.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public final class ParameterSet implements Cloneable, Serializable {
	private static final long serialVersionUID = 1;

	public final static String MASK_TRIPLE = new String(new char[]{'¤', '¤', '¤'});

	public final static String MASK_PATTERN = new String(new char[]{'\0', 
																					 '.', 
																					 '#', 
																					 '#', 
																					 ' ', 
																					 '¤', 
																					 '¤', 
																					 '¤'});

	public PluralRules identity;
	public HashMap properties;
	public Keys schema;

	/**
	 * Копия получает собственную карту свойств; схема общая.
	 */
	@Override
	public final ParameterSet clone() {
		try {
			ParameterSet p = (ParameterSet) super.clone();

			p.schema = schema;
			p.properties = new HashMap();
			for (String key : (Set<String>) properties.keySet()) {
				String value = (String) properties.get(key);
				p.properties.put(key, value);
			}

			return p;
		} catch (CloneNotSupportedException cloneNotSupportedError) {
			// The checked exception is wrapped, so clone needs no throws clause.
			throw new CloneFailedException(cloneNotSupportedError);
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof ParameterSet)) {
			return false;
		}

		ParameterSet other = (ParameterSet) o;
		if (this == other) {
			return true;
		}

		// Two distinct sets are equal only when both have an identity; a null identity on either
		// side gives false, and schema is never compared.
		if (this.identity != null && other.identity != null) {
			return this.identity.pattern.toString().equals(other.identity.pattern.toString())
					&& this.properties.equals(other.properties);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Uses the same fields as equals: properties and identity pattern text.
		return this.properties.hashCode()
				^ (this.identity == null ? 0 : this.identity.pattern.toString().hashCode());
	}
}
