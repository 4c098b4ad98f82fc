package app.core;

public class WarnReason {
}
