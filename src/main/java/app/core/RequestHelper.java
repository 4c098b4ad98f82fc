package app.core;

import java.util.regex.Pattern;

/** Shared helpers for requests to the installations service: the API key's form and the clock. */
public class RequestHelper {

    /** An API key: "A" and 38 letters, digits, '-' or '_'. */
    public static final Pattern PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static RequestHelper instance;

    public final AppHelper helper;

    public RequestHelper(AppHelper helper) {
        this.helper = helper;
    }

    public static boolean isValidApiKey(String key) {
        return key != null && PATTERN.matcher(key).matches();
    }
}
