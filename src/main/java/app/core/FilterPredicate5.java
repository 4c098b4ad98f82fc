/*
 * Filters by a byte threshold in one of two ways chosen by kind: kind 0 accepts an ItemEntry whose
 * source flags equal the threshold, and any other kind accepts a MonsterInfo whose level is at
 * most the threshold. negate, or and and return the Predicate defaults, which call back into test.
 */
package app.core;


import java.util.function.Predicate;

public final class FilterPredicate5 implements Predicate
{
	public final byte threshold;
	public final int kind;

	public final Predicate negate()
	{
		switch(this.kind)
		{
			case 0:
				return Predicate.super.negate();
			default:
				return Predicate.super.negate();
		}
	}

	@Override
	public final boolean test(Object value)
	{
		int kind = this.kind;
		boolean result;
		byte threshold = this.threshold;
		switch(kind)
		{
			case 0:
			{
				byte tier = ((ItemEntry)value).source.flags;
				// -1 matches any threshold: with threshold 3, flags 3 and -1 pass and 2 fails.
				if(tier == threshold || tier == -1)
				{
					result = true;
					return result;
				}

				result = false;
				break;
			}
			default:
			{
				MonsterInfo info = (MonsterInfo)value;
				EpisodeRecord[] presets = Registry2.presets;
				if(info.level <= threshold)
				{
					result = true;
					return result;
				}

				result = false;
			}
		}

		return result;
	}

	public final Predicate or(Predicate other)
	{
		int kind = this.kind;
		return Predicate.super.or(other);
	}

	public final Predicate and(Predicate other)
	{
		int kind = this.kind;
		return Predicate.super.and(other);
	}

	public FilterPredicate5(byte threshold, int kind) 
	{
		this.kind = kind;
		this.threshold = threshold;
	}

}
