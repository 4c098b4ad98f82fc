package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the crash reporter's settings as fetched into its settings object. */
public interface SettingsTransform {

    CrashlyticsSettings apply(ColorMode clock, JSONObject json) throws JSONException;
}
