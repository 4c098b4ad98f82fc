/*
 * Timer entry for the settings panel that never expires. Both onTimeout and isActive branch on the
 * first entry of SingletonHolderSwitchMap.ordinals, and only the value 1 has any effect.
 */
package app.core;

public final class SettingsToggleItem extends SessionTimer2 {
	
	public final SingletonHolder host;

	public SettingsToggleItem(SingletonHolder host) {
		this.host = host;
	}

	@Override
	public AppHelper getHandler() {
		return AppHelper.listenerDefault;
	}

	@Override
	public void onTimeout() {
		// behaviour is selected through the host's switch-map entry
		int[] switchMap = SingletonHolderSwitchMap.ordinals;
		switch (switchMap[0]) {
			case 1: AppState.gameLoop.interfaceRoot.panel.setExpanded(true); break;
			default: break;
		}
	}

	@Override
	public boolean isActive() {
		int[] switchMap = SingletonHolderSwitchMap.ordinals;
		switch (switchMap[0]) {
			case 1: {
				final Widget widget = AppState.gameLoop.interfaceRoot.panel.activeWidget;
				// Otherwise it is active unless the panel's current widget exists and is visible;
				// every other switch value falls through to true.
				return widget == null || !widget.visible;
			}
		}
		return true;
	}

	@Override
	public boolean isExpired() {
		return false;
	}

}
