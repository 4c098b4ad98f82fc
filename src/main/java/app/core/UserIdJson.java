/*
 * JSON object holding a single userId field set from the constructor argument.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdJson extends JSONObject {

	public UserIdJson(String userId) throws JSONException {
		super();
		put("userId", userId);
	}
}
