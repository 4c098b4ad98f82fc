/*
 * Value wrapper around a DisplayCutout that may be null, with equality and hashing delegated to
 * the cutout.
 */
package app.core;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;
    
    public DisplayCutoutWrapper(DisplayCutout cutout) {
        this.cutout = cutout;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class c = obj.getClass();
        // Requires the exact class, then compares the cutouts null-safely, so two wrappers of null
        // are equal.
        if (DisplayCutoutWrapper.class != c) {
            return false;
        }
        DisplayCutoutWrapper other = (DisplayCutoutWrapper) obj;
        return Objects.equals(cutout, other.cutout);
    }
    
    @Override
    public final int hashCode() {
        // A null cutout hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        return (cutout == null) ? 0 : cutout.hashCode();
    }
    
    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + cutout + "}";
    }
}
