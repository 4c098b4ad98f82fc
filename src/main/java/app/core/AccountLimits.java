package app.core;

/**
 * What the server grants the account: setCount is how many extensions of the battle box the
 * player holds (SetDefinition.mapValue turns it into the number of sets).
 */
public final class AccountLimits {
    public byte setCount;
    /** Saved searches the account may keep per mode beyond the first 10. */
    public byte baseLimit;
}
