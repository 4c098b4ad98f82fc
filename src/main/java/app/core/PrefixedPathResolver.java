/*
 * Resolves styles under a fixed prefix: names that already start with it pass through unchanged,
 * and all others are joined to it by DuelUtils.concatStrings first.
 */
package app.core;

public final class PrefixedPathResolver extends FontSourceAdapter {
    public final String prefix;

    public PrefixedPathResolver(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final AssetKey findStyle(String s) {
        if (s.startsWith(this.prefix)) {
            return super.findStyle(s);
        } else {
            return super.findStyle(DuelUtils.concatStrings(this.prefix, s));
        }
    }
}
