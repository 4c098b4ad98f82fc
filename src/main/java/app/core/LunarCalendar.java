/*
 * One class serves several roles, and the int kind chosen by the constructor selects behavior in
 * accept and createHandle. It converts day numbers into lunar year, month and day from
 * LunarTable's month-start days. It also rewrites a component registrar's named definitions with a
 * TaggedFactory wrapper, tracks dragging a MonsterSlot onto an IncubatorSlot target, and supplies
 * a 1x1 white pixmap. The drag callbacks run in the order open, change, close: onOpen records the
 * target and onClose queues the swap and clears the target.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class LunarCalendar implements ComponentRegistrarProcessor, ChunkAcceptor, CalendarSystem, HandleFactory, StateListener2, BitmapSource {

	/**
	 * Set by the constructors: no-arg 5, Object 7, EffectFactory 8, BaseSpec 9, AbstractNode2 10,
	 * ViewBase3 and int 11, Blip 12. Any other value comes only through the two-argument
	 * constructor.
	 */
	public int kind;
	
	public LunarCalendar() {
		this(5, null);
	}

	public LunarCalendar(BaseSpec _base) {
		this(9, null);
	}

	public LunarCalendar(ViewBase3 _view)
	{
		this.kind = 11;
	}

	public LunarCalendar(Blip _blip) {
		this(12, null);
	}

	public LunarCalendar(AbstractNode2 _abstract) {
		this(10, null);
	}

	public LunarCalendar(EffectFactory _effect) {
		this(8, null);
	}

	public LunarCalendar(int tag) {
		this((ViewBase3)null);
	}

	public LunarCalendar(Object object) {
		this(7, null);
	}

	public LunarCalendar(int tag, Object object) {
		this.kind = tag;
	}

	public static void checkElementIndex(int index, int size) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException(DuelUtils.formatPair("index: ", index, ", size: ", size));
	}

	/**
	 * Unlike checkElementIndex, this allows index == size: with size 3, index 3 passes here but
	 * fails there.
	 */
	public static void checkPositionIndex(int index, int size) {
		if (index < 0 || index > size)
			throw new IndexOutOfBoundsException(DuelUtils.formatPair("index: ", index, ", size: ", size));
	}

	@Override
	public final void computeDate(long julianDay, long timezoneOffset,
		ChannelIntSetter yearOut, ChannelIntSetter monthOut, ChannelIntSetter dayOut, ChannelIntSetter dayOfYearOut) {
		long day = julianDay - epochDay();
		// Estimates the month count with a fixed month length; for example, day 100 gives
		// floor(3.386) = 3.
		int month = (int) Math.floor(day / 29.530588853);

		// Synchronize month count here
		if (day - (long) Math.floor(month * 29.530588853 - 1.0) >= 25L && LunarTable.correction(timezoneOffset) > 0.0) {
			month++;
		}

		// Steps back until the table's month start is not after day, so the estimate never
		// overshoots.
		while (LunarTable.newMoonAt(month) > day) {
			month--;
		}

		int year;
		int monthInYear;
		// Months 0 to 11 form year 1. Month -1 maps to year 0, month 11, and month -13 to year -1,
		// month 11, matching how daysBefore rebuilds the index.
		if (month >= 0) {
			year = month / 12 + 1;
		} else {
			year = (month + 1) / 12;
		}
		monthInYear = (month % 12 + 12) % 12;
		yearOut.accept(year);
		monthOut.accept(monthInYear);
		dayOut.accept((int) (day - daysBefore(year, monthInYear)) + 1);
		dayOfYearOut.accept((int) (day - daysBefore(year, 0)+1));
	}

	@Override
	public final long daysBefore(int year, int month) {
		// Rebuilds the absolute month index: year 1, month 3 gives 0 * 12 + 3 = 3, and year 0,
		// month 11 gives -12 + 11 = -1.
		int monthIndex = (month / 12 + year - 1) * 12;
		return LunarTable.newMoonAt(month % 12 + monthIndex);
	}

    @Override
	public final long epochDay() {
		return 1948440L;
	}

	@Override
	public final int getVersion() {
		return 1;
	}

	@Override
	public final List getComponents(ComponentRegistrar component)
	{
		ArrayList<ComponentDefinition> list = new ArrayList<>();
		// Order is kept, and definitions without a name pass through unchanged.
		for (ComponentDefinition definition : (List<ComponentDefinition>) component.getComponents()) {
			String name = definition.name;
			if (name != null) {
				TaggedFactory wrapper = new TaggedFactory(1, name, definition);
				definition = new ComponentDefinition(
					name,
					definition.interfaces,
					definition.dependencies,
					definition.scope,
					definition.kind,
					wrapper,
					definition.exposedTypes
				);
			}
			list.add(definition);
		}
		return list;
	}

	@Override
	public final void onOpen(MonsterSlot MonsterSlot, KeyEvent2 event) {
		// The pointer position is stored on the slot before the hit test.
		int x = MonsterSlot.dragOffset = event.x;
		int y = MonsterSlot.dropCount = event.y;
		Widget widget = App.instance.widgetAt(x, y);

		// A hit on a child of an IncubatorSlot is redirected to that slot.
		if (!(widget instanceof IncubatorSlot)) {
			Widget parent = widget.parent;
			if (parent instanceof IncubatorSlot) {
				widget = parent;
			}
		}

		IncubatorSlot slot;
		if (widget instanceof IncubatorSlotView) {
			slot = (IncubatorSlot) widget;
		} else {
			// Landing on a ContextInfo returns early, so the previous parentSlot is kept.
			if (widget instanceof ContextInfo) {
				return;
			}
			slot = null;
		}

		MonsterSlot.parentSlot = slot;
	}

	@Override
	public final void onChange(MonsterSlot MonsterSlot, KeyEvent2 event) {
		MonsterSlot.setDragActive(true);
	}

	@Override
	public final void onClose(MonsterSlot MonsterSlot, KeyEvent2 event) {

		// A swap is queued only when a target was recorded and the dragged slot holds a monster;
		// the target is cleared in either case.
		if (MonsterSlot.parentSlot != null && MonsterSlot.getMonster()!=null) {
			AppState.licenseState.queueSwap(MonsterSlot.asSlotSubclass(), MonsterSlot.parentSlot.asSlotSubclass());
		}

		MonsterSlot.setDragActive(false);
		MonsterSlot.parentSlot = null;
	}

	@Override
	public final int monthLength(int year) {
		int monthIndex = (year - 1) * 12;
		// Spans twelve months, from the first month of year to the first month of the next year.
		return (int) (LunarTable.newMoonAt(monthIndex + 12) - LunarTable.newMoonAt(monthIndex));
	}

	@Override
	public final int monthLengthOf(int year, int month) {
		int monthIndex = (year - 1) * 12 + month;
		return (int) (LunarTable.newMoonAt(monthIndex + 1) - LunarTable.newMoonAt(monthIndex));
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final MeasureUnit createHandle(String text, String type) {
		// Only kind 13, reachable through the two-argument constructor, yields a plain
		// MeasureUnit.
		switch (this.kind) {
			case 13:
				return new MeasureUnit(text, type);
		}
		return new DerivedMeasureUnit(text, type);
	}

	@Override
	public final Bitmap2 createPixmap() {

		Bitmap2 bitmap = new Bitmap2(1, 1, PixelFormat.RGBA8888);

		bitmap.fill(Color.WHITE);

		bitmap.fill();

		return bitmap;
	}

    @Override
    public final boolean accept(byte[] header)
    {
        switch(this.kind) {
            case 5:
                return header[0] == 1;
            case 7:
                // Builds a big-endian int from the first four bytes; 100663296 is 0x06000000,
                // which the bytes 6, 0, 0, 0 produce.
                return (header[0] << 24) + (header[1] << 16) + (header[2] << 8) + header[3] == 100663296;
            case 8:
                return header[0] == 2;
            case 9:
                return header[0] == 9;
        }

        // Kinds not listed fall back to a first byte of 2, the same test as kind 8.
        return header[0] == 2;
    }

}
