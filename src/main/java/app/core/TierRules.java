package app.core;

public class TierRules {
}
