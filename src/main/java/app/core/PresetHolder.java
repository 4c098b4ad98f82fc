/*
 * Four shared ToggleModel presets: with no theme or with the UI theme, each in a false and a true
 * state.
 */
package app.core;

public abstract class PresetHolder
{
	public static final ToggleModel NONE = new ToggleModel(null, false);

	public static final ToggleModel ENABLED = new ToggleModel(null, true);

	public static final ToggleModel NORMAL = new ToggleModel(Theme.UI, false);

	public static final ToggleModel HOVERED = new ToggleModel(Theme.UI, true);
}
