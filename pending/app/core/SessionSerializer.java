package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a session event into the one-line JSON text the crash report store writes to its event
 * files.
 */
public final class SessionSerializer {

    public static final SessionSerializer ENCODER = new SessionSerializer();

    public final String encode(SessionEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("eventType", String.valueOf(event.eventType));
            json.put("sessionData", String.valueOf(event.sessionData));
            json.put("applicationInfo", String.valueOf(event.applicationInfo));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
