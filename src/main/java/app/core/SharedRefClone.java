/*
 * Cloneable object whose copies share one CountedCloneable holder. Each clone increments the
 * holder's count, and finalize decrements it and clears the reference.
 */
package app.core;

public final class SharedRefClone implements Cloneable
{
	public SharedRefClone()
	{
	}

	@Override
	public final SharedRefClone clone()
	{
		// Object.clone() bitwise copies everything including pointer to refHolder
		SharedRefClone copy;

		try
		{
			copy=(SharedRefClone)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			throw new WrappedException(ex);
		}

		// The copy and the original point to the same holder, so its count rises by one for each
		// clone.
		CountedCloneable refs=this.refHolder;

		if(refs!=null)
		{
			refs.refCount.incrementAndGet();
		}

		return copy;
	}

	@Override
	public final void finalize() throws Throwable
	{
		super.finalize();

		CountedCloneable refs=this.refHolder;

		if(refs!=null)
		{
			refs.refCount.decrementAndGet();
			this.refHolder=null;
		}
	}

	public CountedCloneable refHolder;

}
