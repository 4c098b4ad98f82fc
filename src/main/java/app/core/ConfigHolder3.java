/*
 * Holds one ThemeConfig, fixed at construction, in a public final field.
 */
package app.core;

public final class ConfigHolder3 {
    public final ThemeConfig holdedConfig;

    public ConfigHolder3(ThemeConfig config) {
        this.holdedConfig = config;
    }
}
