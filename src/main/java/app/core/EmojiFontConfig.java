package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The emoji font's config: the system font provider the emoji font comes from, and the loader
 * that asks it.
 */
public final class EmojiFontConfig {

    /** The intent a font provider that serves the emoji font answers. */
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    public final EmojiFontLoader host;

    public EmojiFontConfig(EmojiFontLoader host) {
        this.host = host;
    }

    /** The config for the device's system emoji font provider; null when it has none. */
    public static EmojiFontConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new EmojiFontConfig(new EmojiFontLoader(context, provider.authority, provider.packageName));
            }
        }
        return null;
    }
}
