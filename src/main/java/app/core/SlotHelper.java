/*
 * Reads a list object stored at a raw memory offset inside another object. clearMarked resets the
 * list's shared flag. getOrCreate replaces a list whose flag is false with a copy of larger
 * capacity and writes it back at the same offset: size 0 gives 10, size 10 gives 20.
 */
package app.core;

public final class SlotHelper {
	public static void clearMarked(final long offset, final Object object) {
		final AbstractListTarget slots = (AbstractListTarget) UnsafeAccess.MEMORY_ACCESSOR.getObjectAt(offset,
				object);
		if (slots.shared) {
			slots.shared = false;
		}
	}

	public static ListTarget getOrCreate(final long offset, final Object object) {
		ListTarget list = (ListTarget) UnsafeAccess.MEMORY_ACCESSOR.getObjectAt(offset,
				object);
		if (!((AbstractListTarget) list).shared) {
			final ProtoList t = (ProtoList) list;
			final int oldCap = t.size;
			final int newCap = (oldCap == 0) ? 10 : (oldCap * 2);
			list = t.copyWithCapacity(newCap);
			UnsafeAccess.putObject(offset, object, list);
		}
		return list;
	}
}
