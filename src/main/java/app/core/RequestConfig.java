/*
 * Request settings with defaults of 2 retries, delay 5, a 12-second timeout, level 4, enabled, and
 * -1 for both id bounds; only retries, delay and timeout stay mutable after construction.
 */
package app.core;

public class RequestConfig {


    public final String tag;
    public final String prefix;
    public int retries;
    public int delay;
    public int timeoutSeconds;
    public final int level;
    public final boolean enabled;
    public final int minId;
    public final int maxId;


    public RequestConfig() {
        this.retries = 2;
        this.delay = 5;
        this.timeoutSeconds = 12;
        this.level = 4;
        this.enabled = true;
        this.maxId = -1;
        this.minId = -1;
        this.tag = null;
        this.prefix = null;
    }

    /**
     * Same defaults, plus a tag and a prefix, which the no-argument form leaves null.
     */
    public RequestConfig(String str, String str2) {
        this.retries = 2;
        this.delay = 5;
        this.timeoutSeconds = 12;
        this.level = 4;
        this.enabled = true;
        this.maxId = -1;
        this.minId = -1;
        this.tag = str;
        this.prefix = str2;
    }
}
