package app.core;

/** Switch table over ModeCode codes (BrokerWindow's tab labels): ZERO, ONE, TWO give cases 1, 2, 3. */
public class ModeCodeSwitchMap {
    public static int[] ordinalMap = {1, 2, 3};
}
