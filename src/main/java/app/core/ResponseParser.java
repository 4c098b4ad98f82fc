/*
 * Converts a raw response object into a task; parsing may throw.
 */
package app.core;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface ResponseParser {
	TaskImpl parse(Object raw) throws InterruptedException, ExecutionException, JSONException;
}
