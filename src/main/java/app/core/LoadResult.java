package app.core;

/**
 * The outcome of a load: status 0 carries the payload, any other status is a failure code (-3
 * when the load threw).
 */
public final class LoadResult {
    public final int statusCode;
    public final Object payload;

    public LoadResult(int statusCode) {
        this.statusCode = statusCode;
        this.payload = null;
    }
}
