/*
 * Incoming message describing the shared minimized state: readFields decodes the payload, then
 * apply stores it as the session's timed entry and rebuilds the matching HUD widget.
 */
package app.core;

import java.time.Instant;

public final class MinimizedSharedState extends Message2
{
	public boolean hasShared;
	public Instant startTime;
	public Instant endTime;
	public short duration;
	public LineupKind kind;

	@Override
	public final void readFields()
	{
		byte flag = this.buffer.get();
		// Only a flag byte of exactly 1 counts as shared; anything else stops reading, leaving the
		// remaining fields unset.
		boolean shared = true;
		if(flag != 1)
		{
			shared = false;
		}

		this.hasShared = shared;
		if(!shared)
		{
			return;
		}

		// Both times arrive as epoch milliseconds, followed by a short and a one-byte lineup code.
		this.startTime = Instant.ofEpochMilli(this.buffer.getLong());
		this.endTime = Instant.ofEpochMilli(this.buffer.getLong());
		this.duration = this.buffer.getShort();
		this.kind = LineupKind.fromCode(this.buffer.get());
	}

	@Override
	public final void apply()
	{
		GameSession session = this.getSession();
		boolean hasShared = this.hasShared;
		Instant startTime = this.startTime;
		Instant endTime = this.endTime;
		short duration = this.duration;
		LineupKind kind = this.kind;
		GameSession handler = (GameSession)session;
		handler.getClass();
		TimedEntry entry = new TimedEntry();
		entry.startTime = startTime;
		entry.endTime = endTime;
		entry.code = duration;
		entry.state = kind;
		// The timed entry is replaced even when the flag is off.
		handler.timedEntry = entry;
		MainHud hud = handler.session.hud;
		if(hud != null)
		{
			// Any previous widget is disposed first, so at most one shared-minimized widget stays
			// on the HUD, and none when the flag is off.
			Widget previous = hud.sharedMinimized;
			if(previous != null)
			{
				previous.dispose();
				hud.sharedMinimized = null;
			}

			if(hasShared)
			{
				LabelledFlag widget = new LabelledFlag("shared-minimized", false);
				widget.setFrameType(1);
				widget.setTitle("");
				widget.contentPanel = new Background();
				widget.background.sizer.setRegions(TileCache.instance.getTileOrEmpty((short)5499, false));
				ResizableButton button = widget.background;
				button.sizer.rotating = true;
				button.addListener(new CommandTask(29));
				widget.layout.setVisible(true);
				hud.sharedMinimized = widget;
				hud.addChild(widget);
			}
		}
	}
}
