/*
 * Pairs a Resources object with an optional theme so they can be compared and hashed together by
 * value, which lets instances serve as map keys.
 */
package app.core;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && ThemedResources.class == obj.getClass()) {
                ThemedResources themedResources = (ThemedResources) obj;
                // resources is dereferenced directly, so it has to be non-null, while the theme
                // goes through Objects.equals and may be null on either side.
                boolean result = this.resources.equals(themedResources.resources) && Objects.equals(this.theme, themedResources.theme);
                return result;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hashes.
        return Objects.hash(this.resources, this.theme);
    }
}
