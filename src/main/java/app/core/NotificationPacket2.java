/*
 * Decodes a formatted game message and routes it to the active controller, a notice or a
 * RequestContext packet, by importance, category and whether a controller exists.
 */
package app.core;

public final class NotificationPacket2 extends Message2 {

	public int messageId;
	public MessageType category;
	public boolean important;
	public ItemDescriptor[] args;
	
	@Override
	public final void readFields() {

		this.messageId = buffer.getInt();

		// One byte packs the argument count in its low 6 bits, an important flag in 0x40 and a
		// category-follows flag in 0x80; 0xC3 means 3 arguments, important, with a category byte
		// after them.
		int flags = buffer.get();
		
		this.args = new ItemDescriptor[flags & 63];
		
		for (int i = 0; i < this.args.length; i++)
			this.args[i] = readItemDescriptor();
		
		this.important = ((flags & 0x40) != 0);

		if ((flags & 0x80) != 0)
			this.category = (MessageType) MessageType.registry.get(buffer.get());
	}

	@Override
	public final void apply() {
		
		String msg = Strings2.formatMessage(this.messageId, this.args);

		TileGameState unit = AppState.activeController;
		
		if (this.important && unit != null) {
			
			unit.addAction(new ConsumerAction(msg));
		}
		else {

			if (this.category == MessageType.GAME_NOTIFICATIONS ||
			    this.category == MessageType.BLOCKING_GAME_NOTIFICATIONS) {

				if (AppState.activeController == null) {
					
					this.getSession().sendNotice(this.category, msg);
					return;
				}
				
				AppState.initPlatform();
			}
				
			this.getSession().sendPacket(new RequestContext(this.category, TimeSpan.ZERO, "", null, (byte) 0, msg));
		}
	}
}
