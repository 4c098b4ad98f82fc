/*
 * Runnable that persists the owner's slot and then finishes the owner; kind 1 also persists an
 * array of flags.
 */
package app.core;

import java.util.Arrays;

public final class SyncTask implements Runnable
{

	public final int			kind;
	public final SyncTarget	owner;


	public SyncTask(SyncTarget owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}


	@Override
	public final void run()
	{
		int kind = this.kind;
		var owner = this.owner;
		switch (kind)
		{
			case 0:
				AppState.licenseState.persist(owner.slot);
				owner.finish();
				break;
			case 1:
				// Items and extraItems are joined, and each joined position that
				// BufferChecks.indexOf finds for an entry's item is marked 1; all other positions
				// stay 0. Example: items [a,b], extra items [c] and entries holding c give flags
				// [0,0,1].
				var items = owner.items;
				var extraItems = owner.extraItems;
				var merged = Arrays.copyOf(items, items.length + extraItems.length);
				System.arraycopy(extraItems, 0, merged, items.length, extraItems.length);

				var flags = new byte[items.length + extraItems.length];

				Arrays.fill(flags, (byte) 0);
				for (var entry : owner.entries)
				{
					var item = entry.item;
					if (item != null)
					{
						int index = BufferChecks.indexOf(item, merged);
						if (index >= 0)
						{
							flags[index] = 1;
						}
					}

				}

				AppState.licenseState.persist(owner.slot, flags);
				owner.finish();
				break;
			default:
				AppState.licenseState.persist(owner.slot);
				owner.finish();
				break;
		}
	}

}
