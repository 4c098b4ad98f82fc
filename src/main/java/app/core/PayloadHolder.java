/*
 * Mutable pair of a count and a Flag2 payload, starting at zero and null.
 */
package app.core;

public final class PayloadHolder {
    public int mCount;
    public Flag2 mPayload;

    public PayloadHolder() {
    }
}
