/*
 * Request settings with fixed values: timeoutSeconds 32, no delay and one retry, plus the owning
 * Theme2.
 */
package app.core;

public final class NamedEntry3 extends RequestConfig {
    public final Theme2 owner;

    public NamedEntry3(String name, String path, Theme2 owner) {
        super(name, path);
        this.timeoutSeconds = 32;
        this.delay = 0;
        this.retries = 1;
        this.owner = owner;
    }
}
