package app.core;

import org.json.JSONObject;

/**
 * The settings transform for an unknown settings version: it takes nothing from the fetched
 * settings, so the reporter gets its default settings.
 */
public class BytecodeLimits implements SettingsTransform {

    @Override
    public CrashlyticsSettings apply(ColorMode clock, JSONObject json) {
        return AppHelper.createRetryPolicy(clock);
    }
}
