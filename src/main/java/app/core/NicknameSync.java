/*
 * Applies a nickname received for an entity key to up to three places: the entity's name, the
 * guild room entry's label, marking the room changed, and the tickA listener parent's label; each
 * absent target is skipped.
 */
package app.core;

public final class NicknameSync extends Message2 {
	public TimeSpan entityKey;
	public String nickname;

	@Override
	public void readFields() {
		this.entityKey = readTimeSpan();
		this.nickname = readString();
	}

	@Override
	public void apply() {
		Job2 entity = getSession().entityManager.findTyped(this.entityKey);
		if (entity != null) {
			entity.name = this.nickname;
		}
		GuildRoom room = getSession().guildRoom;
		if (room != null) {
			RankedEntry entry = room.get(this.entityKey);
			if (entry != null) {
				entry.info.label = this.nickname;
				room.changed = true;
			}
		}
		ParentedListener listener = (ParentedListener) getSession().tickA.entries.get(this.entityKey);
		if (listener != null) {
			listener.parent.label = this.nickname;
		}
	}
}
