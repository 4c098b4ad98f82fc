/*
 * Parses a rollout JSON string into RolloutData. It also holds a shared DataHub whose registry
 * maps both RolloutParser and RolloutData to the same encoder instance.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
    public static final DataHub converter;

    static {
        JsonDataEncoderBuilder registry = new JsonDataEncoderBuilder();
        Class<RolloutParser> eventClass = RolloutParser.class;
        RolloutEventEncoder encoder = RolloutEventEncoder.INSTANCE;
        registry.registerAdapter(eventClass, encoder);
        registry.registerAdapter(RolloutData.class, encoder);
        converter = new DataHub(20, registry);
    }

    /**
     * All five keys are read with get methods, so a missing key throws JSONException.
     * templateVersion must also be readable as a long.
     */
    public static RolloutData parseRollout(String rolloutJson) throws JSONException {
        JSONObject json = new JSONObject(rolloutJson);
        String rolloutId = json.getString("rolloutId");
        String parameterKey = json.getString("parameterKey");
        String parameterValue = json.getString("parameterValue");
        String variantId = json.getString("variantId");
        long templateVersion = json.getLong("templateVersion");
        // Only parameterValue is capped. For example, a 300-character value keeps its first 256
        // characters, and the other strings pass through whole.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }
        return new RolloutData(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
