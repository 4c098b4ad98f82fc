/*
 * Handles a name entered for a saved-search slot. If another slot in the dialog's current mode
 * already has a matching name, it shows an error. Otherwise it stores a new record in the slot,
 * drops any saved item for that slot, marks the model dirty and updates the dialog's list. It then
 * sends the record over the connection and shows a confirmation.
 */
package app.core;


public final class ChannelJoiner implements StringListener {

	public final AdvancedSearchDialog session;
	
	public final byte slot;
	
	public final byte[] payload;
	
	public final boolean append;
	
	public ChannelJoiner(final AdvancedSearchDialog _session, final byte _slot, final byte[] _payload, final boolean _append) {
		this.session = _session;
		this.slot = _slot;
		this.payload = _payload;
		this.append = _append;
	}
	
	@Override
	public final void accept(final String realName) {
		final AdvancedSearchDialog session = this.session;
		final SavedSearches model = session.session;
		final byte slot = this.slot;
		// Only records in other slots with the current mode are checked, so giving a slot its own
		// name again is not rejected.
		if (((java.util.Collection<TypedRecord2>) ((ByteMap) model.records).values()).stream().filter(i -> i.type != slot && i.payload == session.mode).map(f -> f.name).anyMatch(i -> AddressUtil.matches(i, realName))) {
			AppState.licenseState.showMessage(Strings2.get(8130));
		} else {
			final TypedRecord2 new_ = new TypedRecord2(slot, realName, session.mode, this.payload);
			System.currentTimeMillis();
			// The record map is copied, changed and wrapped again as unmodifiable instead of being
			// edited in place.
			final ByteObjectMap newMap = new ByteObjectMap((ByteMap) model.records);
			newMap.put(slot, new_);
			model.records = new UnmodifiableByteMap(newMap);
			SparseByteList savedItems = (SparseByteList) model.savedItems;
			// A negative index means this slot has no saved item, so nothing is removed.
			final int ix = savedItems.indexOfKey(slot);
			if (ix >= 0) {
				savedItems.removeAt(ix);
			}
			model.dirty = true;
			final ComboBox scroll = session.scrollPane;
			final ComboSelection verticalScrollBar = scroll.selection;
			int idx = verticalScrollBar.selectedIndex;
			final boolean append = this.append;
			// When appending, the new entry replaces the last list item instead of the selected
			// one.
			if (append) {
				idx = ((ObservableList) verticalScrollBar.items).count() - 1;
			}
			session.resultList.items.set(idx, new NamedValue(new_, realName));
			if (append) {
				// A new placeholder item is added only while the mode's count stays below
				// baseLimit plus 10. The sum is cast to byte, so it wraps once it passes 127.
				if (model.countFor(session.mode) < (byte) (AppState.licenseState.settings.baseLimit + 10)) {
					session.resultList.add(new NamedValue(null, ConversionUtils.appendIntAndText(8124, new StringBuilder("<"), ">")));
				}
			}
			scroll.scrollTo(scroll.selection.selectedIndex);
			final ClientConnection2 clientSocket = AppState.licenseState.connection;
			final PayloadRecord payload = new PayloadRecord();
			payload.flags = slot;
			payload.payload = new_;
			clientSocket.sendPacket(payload);
			AppState.licenseState.showMessage(Strings2.get(8081));
			ServiceRegistry2.soundPool.post(new ResponseTask(session, 2));
		}
	}
	
}
