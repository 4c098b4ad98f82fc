package app.core;

/** The configured random mode, read when RandomUtil makes its generators. */
public final class RandomConfig {
    public static RandomMode mode = RandomMode.PSEUDO;

    private RandomConfig() {
    }
}
