/*
 * Keeps item slots whose behaviour depends on an integer kind, which picks a Flags value for the
 * superclass and switches each override. Kind 5 treats slots as blocks of 60, numbered id*60+i.
 * getCapacity sets how many blocks freeBlockIds lists. findFreeSlot and freeSlots walk those
 * blocks while holding the itemMap lock. Kinds other than 1 and 5 fall back to SlotRegistry.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;

public final class BlockIndexRange extends SlotRegistry {
	public final int kind;
	public BlockIndexRange(final int kind) {
		// Kinds 1 to 11 each map to one flag; any other value, including 0 or a negative, gets
		// BORDERED.
		super(
				kind == 1 ? Flags.BACK_ITEM   :
				kind == 2 ? Flags.LEFT        :
				kind == 3 ? Flags.IDLE        :
				kind == 4 ? Flags.RIGHT       :
				kind == 5 ? Flags.PLAIN       :
				kind == 6 ? Flags.ACTIVE      :
				kind == 7 ? Flags.FRONT       :
				kind == 8 ? Flags.HIDDEN      :
				kind == 9 ? Flags.LOOSE       :
				kind ==10 ? Flags.WAIT        :
				kind ==11 ? Flags.NONE_TYPE   :
				            Flags.BORDERED    );
		this.kind = kind;
	}
	
	@Override
	public final short findFreeSlot() {
		switch (kind) {
		case 5 : {
			// Holds the itemMap lock for the whole scan, so writers that lock it too cannot change
			// slots mid-scan. Example: block id 3 with offset 7 gives slot 187, and -1 means no
			// free slot.
			final HashMap input = itemMap;
			synchronized (input) {
				for (final byte id : freeBlockIds())
					for (int   i  = 0; i < 60; ++i)
						if(getAt((short)(id * 60 + i)) == null)
							return (short)(id * 60 + i);
				return (short)-1;
			}
		}
		default:
			return super.findFreeSlot();
		}
	}
	
	@Override
	public final int getCapacity() {
		Flags context = this.context;
		switch (kind) {
		
		case 1 :
			GameSession q = AppState .licenseState;
			
			int maxPackets = q .serverConfig.getItemLimit();
			
			return     maxPackets
			      + q. events         .size;
		
		case 5 :
			// Kind 5 adds 60 slots per extra block; size 120 with 2 extra blocks gives 240, which
			// is four blocks for freeBlockIds.
			return context.size + (AppState .licenseState .character .extraBlocks * 60);
		
		default:
			return context.size;
		}
	}
	
	@Override
	public final short[] freeSlots(final int amount) {
		switch (kind) {
		
		case 5 :
			// Starts at 10 entries and doubles when full; the result is trimmed to the number
			// found.
			short[] result = new short[10];
			int                          index = 0;
			final HashMap input = itemMap;
			synchronized (input) {
				for (final byte id : freeBlockIds())
				for (int   i  = 0; i < 60; ++i) {
					if (getAt((short)(id* 60 +i)) == null) {
						if(++index                   > result              .length) {
							short[] t      = new short[Math.max( result      .length << 1, index )];
							         System. arraycopy(result, 0, t, 0, result.length);
							          result = t;
						}
												               result[index-1] = (short)(id * 60 + i);
					}
					// Checked after every slot, so an amount of 0 returns an empty array at once.
					// An amount above the free count returns every free slot.
					if(index == amount) {
						final short[] t      = new short[index];
						if (   index  !=      0)
						System. arraycopy(result, 0, t, 0, index               );
						return t;
					}
				}
				final short[] t      = new short[index];
				if (   index  !=      0)
				System. arraycopy(result, 0, t, 0, index               );
				return (t);
			}
		
		default:
			return super.freeSlots(amount);
		}
	}
	
	public final byte[] freeBlockIds() {
		final int              count =            getCapacity()/60         ;
		final byte[] result =           AppState.licenseState.blockOrder;
		// Returns blockOrder itself when it is long enough; it may hold more than count ids, and
		// callers walk all of them.
		if (    result.length >=             count) return          result;
		else {
			final byte[]  temp = new byte[count];
			// With no stored order, blocks are listed 0 up to count-1.
			if (  result.length ==  0) {
				for (byte id = 0; id < count; ++id)
			            temp[id] =  id;
				return temp;
			}
			System.arraycopy  (result, 0, temp, 0, result.length);
			int    index   =                     result.length;
		// After the stored order, ids are scanned upward and any id already in temp is skipped;
		// temp's unfilled tail still holds zeros.
		search_loop_top:
			for  (byte id = 0; id < count; ++id) {
				for  (int ii = 0; ii < count; ++ii)
					if ( temp[ii] == id)
						continue  search_loop_top;
			            temp[index++]  = id;
			}
			return temp;
		}
	}

	@Override
	public final Iterator iterator() {
		switch (kind) {
		case 5:      return new    PackedTableIterator(this);
		default:     return new      SlotRegistryIterator(this);
		}
	}
}
