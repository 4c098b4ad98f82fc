/*
 * Returns a per-index value from the NFC component holder, chosen by mode. Mode 0 reads the
 * primary repository, mode 1 takes the packed context value shifted right by 8, and any other mode
 * takes its low byte.
 */
package app.core;

public final class ModeValueLookup extends ChannelFilter {

	public final int mode;

	public ModeValueLookup(final ClassTable x, final int y) {
		super(x, 0);
		mode = y;
	}

	@Override
	public int extractIndexedValue(int index) {
		final PermissionResultContract sChip = ComponentHolder.SHARED_MAP_HOLDER;
		final ComponentHolder smr = ComponentHolder.getInstance(ChannelTypes.NFC);

		int v;

		switch (mode) {
		case 1: {
			// A packed value of 0x1234 gives 0x12 in mode 1 and 0x34 in the default mode.
			v = smr.context.packedAt(index) >> 8;
			break;
		}
		case 0: {
			v = smr.primaryRepository.valueAt(index);
			break;
		}
		default:
			v = (smr.context.packedAt(index) & 0xff);
			break;
		}
		return v;
	}
}
