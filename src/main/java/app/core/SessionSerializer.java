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

    /** A crash event (its value class LogEvent2) as the same one-line JSON: its time, type and parts. */
    public final String encode(CrashEvent crashEvent) {
        LogEvent2 event = (LogEvent2) crashEvent;
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", event.timestamp);
            json.put("type", event.type);
            json.put("app", String.valueOf(event.app));
            json.put("device", String.valueOf(event.device));
            json.put("log", String.valueOf(event.log));
            json.put("rollouts", String.valueOf(event.rollouts));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
