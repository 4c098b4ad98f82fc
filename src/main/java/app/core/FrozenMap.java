/*
 * Insertion-ordered map with a mutable switch: each mutating method checks it and throws
 * UnsupportedOperationException when it is off, and EMPTY is a shared instance that starts frozen.
 * Equality compares byte array values by content, and hashing treats byte array keys and values by
 * content, so maps holding equal-content byte array values compare equal.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered map that can be made read-only; byte array keys and values are compared by content.
 */
public final class FrozenMap extends LinkedHashMap
{
	public static final FrozenMap EMPTY;
	public boolean mutable;

	static
	{
		FrozenMap empty = new FrozenMap();
		EMPTY = empty;
		empty.mutable = false;
	}

	public final void checkMutable()
	{
		if(!this.mutable)
		{
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void clear()
	{
		this.checkMutable();
		super.clear();
	}

	@Override
	public final Set entrySet()
	{
		// An empty map reports the shared immutable empty set instead of its own view.
		return this.isEmpty() ? Collections.emptySet() : super.entrySet();
	}

	@Override
	public final boolean equals(Object other)
	{
		if(other instanceof Map)
		{
			Map map = (Map)other;
			if(this != map)
			{
				if(this.size() != map.size())
				{
					return false;
				}

				Iterator iterator = this.entrySet().iterator();

				while(iterator.hasNext())
				{
					Map.Entry entry = (Map.Entry)iterator.next();
					if(!map.containsKey(entry.getKey()))
					{
						return false;
					}

					Object value = entry.getValue();
					Object otherValue = map.get(entry.getKey());
					// Byte arrays on both sides are compared element by element; any other pairing
					// falls back to equals.
					if(value instanceof byte[] && otherValue instanceof byte[] ? !Arrays.equals((byte[])value, (byte[])otherValue) : !value.equals(otherValue))
					{
						return false;
					}
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final int hashCode()
	{
		Iterator iterator = this.entrySet().iterator();

		int result;
		int keyHash;
		int valueHash;
		for(result = 0; iterator.hasNext(); result += keyHash ^ valueHash)
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			Object key = entry.getKey();
			if(key instanceof byte[])
			{
				byte[] keyBytes = (byte[])key;
				Charset charset = ProtoConstants.CHARSET;
				int length = keyBytes.length;
				keyHash = length;

				for(int i = 0; i < length; ++i)
				{
					// Length-seeded 31 hash: key {1,2} gives 2*31+1=63, then 63*31+2=1955; a
					// result of 0 becomes 1.
					keyHash = keyHash * 31 + keyBytes[i];
				}

				if(keyHash == 0)
				{
					keyHash = 1;
				}
			}
			else
			{
				keyHash = key.hashCode();
			}

			Object value = entry.getValue();
			valueHash = 1;
			if(value instanceof byte[])
			{
				byte[] valueBytes = (byte[])value;
				Charset charset = ProtoConstants.CHARSET;
				int length = valueBytes.length;
				int hash = length;

				for(int i = 0; i < length; ++i)
				{
					hash = hash * 31 + valueBytes[i];
				}

				// A zero hash leaves the preset 1, matching the key rule.
				if(hash != 0)
				{
					valueHash = hash;
				}
			}
			else
			{
				valueHash = value.hashCode();
			}
		}

		return result;
	}

	public final FrozenMap copy()
	{
		FrozenMap result;
		if(this.isEmpty())
		{
			// Copies are always mutable: the empty case uses the no-argument constructor, while
			// the map-copying constructor leaves the flag false, so it is set afterwards.
			result = new FrozenMap();
		}
		else
		{
			result = new FrozenMap(this);
			result.mutable = true;
		}

		return result;
	}

	@Override
	public final Object put(Object key, Object value)
	{
		this.checkMutable();
		Charset charset = ProtoConstants.CHARSET;
		// Dereferencing both arguments throws NullPointerException, so null keys and values are
		// rejected.
		key.getClass();
		value.getClass();
		return super.put(key, value);
	}

	@Override
	public final void putAll(Map map)
	{
		this.checkMutable();
		// Every entry is null-checked before super.putAll, so a null anywhere leaves the map
		// untouched.
		Iterator iterator = map.keySet().iterator();

		while(iterator.hasNext())
		{
			Object key = iterator.next();
			Charset charset = ProtoConstants.CHARSET;
			key.getClass();
			map.get(key).getClass();
		}

		super.putAll(map);
	}

	@Override
	public final Object remove(Object key)
	{
		this.checkMutable();
		return super.remove(key);
	}

	public FrozenMap()
	{
		super();
		this.mutable = true;
	}

	public FrozenMap(Map map)
	{
		super(map);
	}
}
