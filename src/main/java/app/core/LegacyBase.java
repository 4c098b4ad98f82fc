/*
 * A MessageBuilder that only forwards its base message upward.
 */
package app.core;

public final class LegacyBase extends MessageBuilder {

    public LegacyBase(MessageLite base) {
        super(base);
    }

}
