/*
 * Forwards one of four event kinds to a ThemeConfig, chosen by the kind fixed at construction: 0
 * is a Configuration, 1 an Integer trim level, 2 a FlagHolder2, and anything else a Flag. Each
 * dispatch happens only while the target isActive(), and false is always passed as the extra
 * argument.
 */
package app.core;

import android.content.res.Configuration;

public final class ConfigEventConsumer implements ValueAcceptor {
    public final int kind;
    public final ThemeConfig target;

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ThemeConfig themeConfig = this.target;
        switch (i) {
            case 0:
                // The cast assumes the caller pairs kind 0 with a Configuration; any other object
                // throws ClassCastException here.
                Configuration configuration = (Configuration) obj;
                if (themeConfig.isActive()) {
                    themeConfig.dispatchConfigurationChanged(false, configuration);
                    return;
                }
                return;
            case 1:
                // 80 is the "complete" trim-memory level
                if (themeConfig.isActive() && ((Integer) obj).intValue() == 80) {
                    themeConfig.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                FlagHolder2 flagHolder2 = (FlagHolder2) obj;
                if (themeConfig.isActive()) {
                    themeConfig.dispatchEnabledChanged(flagHolder2.enabled, false);
                    return;
                }
                return;
            // Every kind other than 0, 1 and 2 arrives here, so the object must be a Flag or the
            // cast throws ClassCastException.
            default:
                Flag flag = (Flag) obj;
                if (themeConfig.isActive()) {
                    themeConfig.dispatchFinalChanged(flag.isFinal, false);
                    return;
                }
                return;
        }
    }

    public ConfigEventConsumer(ThemeConfig themeConfig, int i) {
        this.kind = i;
        this.target = themeConfig;
    }
}
