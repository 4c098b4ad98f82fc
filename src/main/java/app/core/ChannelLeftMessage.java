/*
 * Reads one TimeSpan, unregisters it from the session's tickB, then, if the main HUD and its
 * window exist, resorts the group table and rebuilds the member list.
 */
package app.core;

public final class ChannelLeftMessage extends Message2 {
	public TimeSpan menu;

	@Override
	public final void readFields() {
		this.menu = readTimeSpan();
	}

	@Override
	public final void apply() {
		getSession().tickB.unregister(this.menu);

		var mainHud = MainHud.instance;
		if (mainHud != null) {
			var okWindow = mainHud.okWindow;
			if (okWindow != null) {
				var groupTable = okWindow.groupTable;
				groupTable.resort();

				var memberList = okWindow.memberList;
				memberList.rebuildList();
			}
		}
	}
}
