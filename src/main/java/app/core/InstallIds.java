/*
 * Holds three identifier strings as an immutable value compared by content. Only the first may not
 * be null, and equals, hashCode and toString each handle a null second or third field.
 */
package app.core;

public final class InstallIds
{
	public final String crashlyticsInstallId;
	public final String firebaseInstallationId;
	public final String firebaseAuthenticationToken;

	/**
	 * Only the first identifier is checked, so equals and hashCode can call methods on it without
	 * a null guard; passing null throws NullPointerException naming the field.
	 */
	public InstallIds(final String crashlyticsInstallId, final String firebaseInstallationId, final String firebaseAuthenticationToken)
	{
		if (crashlyticsInstallId == null)
			throw new NullPointerException("Null crashlyticsInstallId");
		this.crashlyticsInstallId = crashlyticsInstallId;
		this.firebaseInstallationId = firebaseInstallationId;
		this.firebaseAuthenticationToken = firebaseAuthenticationToken;
	}

	@Override
	public final boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (o instanceof InstallIds)
		{
			final InstallIds other = (InstallIds)o;
			return this.crashlyticsInstallId.equals(other.crashlyticsInstallId)
					&& (this.firebaseInstallationId == null ? other.firebaseInstallationId == null : this.firebaseInstallationId.equals(other.firebaseInstallationId))
					&& (this.firebaseAuthenticationToken == null ? other.firebaseAuthenticationToken == null : this.firebaseAuthenticationToken.equals(other.firebaseAuthenticationToken));
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// Each field is XORed in and then multiplied by 1000003, and a null field adds 0. For ids
		// (a, null, null) the result is ((a.hashCode() ^ 1000003) * 1000003) * 1000003, and int
		// overflow wraps silently.
		final int h = (crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
		final int h2 = (h ^ (firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode())) * 1000003;
		return h2 ^ (firebaseAuthenticationToken != null ? firebaseAuthenticationToken.hashCode() : 0);
	}

	@Override
	public final String toString()
	{
		return DuelUtils.appendPair(new StringBuilder("InstallIds{crashlyticsInstallId=").append(crashlyticsInstallId)
				.append(", firebaseInstallationId=").append(firebaseInstallationId).append(", firebaseAuthenticationToken="), firebaseAuthenticationToken, "}");
	}
}
