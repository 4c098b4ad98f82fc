/*
 * Holds the criteria of one filter, and matches tests a PetStats, a type, a rule set and a
 * MonsterInfo against them. A criterion is skipped when left unset: zero or less for the short
 * fields, null for the references, -1 for subtype. Any set criterion that fails rejects the
 * candidate. equals and hashCode compare the numbers by value and the two references by identity,
 * which keeps the two methods consistent.
 */
package app.core;

public final class RenderFilter
{
	/**
	 * kind plays no part in matches; it only feeds equals, hashCode and toString.
	 */
	public byte kind;
	public short protocolVersion;
	public short requiredFlags;
	public short expectedType;
	public short category;
	public Terrain filter;
	public MonsterInfo bindingOwner;
	public byte subtype;
	public final boolean matches(PetStats stats, short type, ClauseKey[] rules, MonsterInfo player)
	{
		if(protocolVersion > 0 && stats.speciesId != protocolVersion)
		{
			return false;
		}
		if(requiredFlags > 0 && !stats.containsMove(requiredFlags))
		{
			return false;
		}
		if(expectedType > 0 && type != expectedType)
		{
			return false;
		}
		// Both held items are taken to their base ids before comparing, so an item and its
		// paired form match.
		if(category > 0 && GameUtils.resolveItemId(stats.heldItem) != GameUtils.resolveItemId(category))
		{
			return false;
		}
		if(filter != null && !BufferChecks.contains(filter, rules))
		{
			return false;
		}
		// A new instance has subtype 0, so this check stays active and requires formType 0 until
		// subtype is set to -1.
		if(subtype != -1 && stats.formType != subtype)
		{
			return false;
		}
		// Compared by identity, so an equal but distinct MonsterInfo fails the check.
		if(bindingOwner != null && player != bindingOwner)
		{
			return false;
		}
		// Reached only when every set criterion passed, so a filter with all criteria unset
		// accepts any candidate.
		return true;
	}
	@Override
	public final boolean equals(Object obj)
	{
		if(!(obj instanceof RenderFilter))
		{
			return false;
		}
		final RenderFilter other = (RenderFilter) obj;
		return this.kind == other.kind//
				&& this.protocolVersion == other.protocolVersion//
				&& this.requiredFlags == other.requiredFlags//
				&& this.expectedType == other.expectedType//
				&& this.category == other.category//
				&& this.filter == other.filter//
				&& this.bindingOwner == other.bindingOwner//
				&& this.subtype == other.subtype;
	}
	@Override
	public final int hashCode()
	{
		int result = kind;
		result = 31 * result + protocolVersion;
		result = 31 * result + requiredFlags;
		result = 31 * result + expectedType;
		result = 31 * result + category;
		result = 31 * result + System.identityHashCode(filter);
		result = 31 * result + System.identityHashCode(bindingOwner);
		result = 31 * result + subtype;
		return result;
	}
	@Override
	public final String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append(RenderFilter.class.getSimpleName()).append('[');
		builder.append(kind).append(' ');
		builder.append(protocolVersion).append(", ");
		builder.append(requiredFlags).append(", ");
		builder.append(expectedType).append(", ");
		builder.append(category).append(", ");
		// Prints the terrain's code rather than the object, while bindingOwner is printed through
		// its own string form.
		builder.append(filter == null ? "null" : String.valueOf(filter.code)).append(", ");
		builder.append(bindingOwner).append(", ");
		builder.append(subtype).append(']');
		return builder.toString();
	}
}
