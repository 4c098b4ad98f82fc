/*
 * A network message that replaces or extends the session's notice map and can update the selected
 * slot and the HUD. readFields decodes two flag bytes, a slot byte and a count, then for each
 * notice a key, a title, a body and a counted list of keyed byte bundles. apply stores each notice
 * under its category key. When syncBoard is set, apply also refreshes the main window and sets
 * whether the labelled dialog's sprite rotates.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PlayerListSync extends Message2 {

	public boolean syncBoard;

	public boolean resetIndex;

	public ArrayList entries;

	public byte slotIndex;

	public PlayerListSync() {
		super();
		return;
	}

	@Override
	public final void readFields() {
		GameNotice notice = null;
		this.entries = new ArrayList();
		// A flag is true only for the exact byte 1; any other value reads as false.
		this.resetIndex = buffer.get() == 1;
		this.syncBoard = buffer.get() == 1;
		this.slotIndex = buffer.get();
		// Counts are signed bytes, so a byte of 0x80 or more reads as negative and no notices are
		// read.
		int count = buffer.get();
		int i = 0;
		while(i < count) {
			TimeSpan key = this.readTimeSpan();
			String title = this.readString();
			String message = this.readString();
			notice = new GameNotice();
			((GameNotice)notice).extras = new HashMap();
			notice.category = key;
			notice.title = title;
			notice.body = message;
			int extraCount = buffer.get();
			int j = 0;
			while(j < extraCount) {
				TimeSpan extraKey = this.readTimeSpan();
				ByteBundle bundle = this.readByteBundle();
				RenderTarget target = new RenderTarget();
				target.byteBundle = bundle;
				((GameNotice)notice).extras.put(extraKey, target);
				j++;
			}
			this.entries.add(notice);
			i++;
		}
	}

	@Override
	public final void apply() {
		// A fresh map drops all earlier notices before this batch goes in. Without the flag,
		// notices with the same category overwrite older ones and the rest remain.
		if(this.resetIndex) {
			GameSession resetSession = ((GameSession)this.getSession());
			resetSession.groupMap = new HashMap();
		}
		GameSession session = ((GameSession)this.getSession());
		ArrayList list = this.entries;
		Iterator iterator = list.iterator();
		while(iterator.hasNext()) {
			GameNotice notice = (GameNotice)iterator.next();
			((GameSession)session).groupMap.put(notice.category, notice);
		}
		if(this.syncBoard) {
			GameSession boardSession = ((GameSession)this.getSession());
			((GameSession)boardSession).selectedSlot = this.slotIndex;
			MainHud hud = ((GameSession)boardSession).session.hud;
			if(hud != null) {
				MainWindow window = ((MainWindow)ItemTooltipUtil.findChildOfType(hud, MainWindow.class));
				if(window != null) {
					window.refreshState();
				}
				BaseDialog dialog = hud.labelledFlag;
				if(dialog != null) {
					boolean rotating = AppState.licenseState != null && AppState.licenseState.isInAnyGroup();
					AnimatedSprite sprite = dialog.background.sizer;
					sprite.rotating = rotating;
					// When rotation is off, the angle is reset to 0.
					if(!rotating) {
						sprite.angle = 0;
					}
				}
			}
		}
	}

}
