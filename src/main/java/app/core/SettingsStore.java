package app.core;

/** The sessions' stored settings, which their service and manager share; nothing makes one yet. */
public class SettingsStore {
}
