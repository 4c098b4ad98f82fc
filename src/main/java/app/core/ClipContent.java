/*
 * Collects a clip with its source, flags, link URI and extras through the callback setters, and
 * turns them into a checked copy. The constructor that takes a clip gives mode 0. getContentInfo
 * copies this object into a mode-1 instance and wraps it in a SourceHolder; the copy rejects a
 * source outside 0..5 or any flag bit other than bit 0. Only mode-1 copies print a field summary
 * from toString, while mode-0 instances fall back to Object's form.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.Locale;

public final class ClipContent implements ContentCallback, ContentTarget {
    public final ClipData clipData;
    public int flags;
    public Uri linkUri;
    public Bundle extras;
    /**
     * 0 for objects built from a clip, 1 for checked copies; toString uses it to choose its
     * output.
     */
    public final int mode;
    public final int source;

    public ClipContent(ClipData clipData, int source) {
        this.mode = 0;
        this.clipData = clipData;
        this.source = source;
    }

    @Override
    public final ClipData getClip() {
        return this.clipData;
    }

    @Override
    public final SourceHolder getContentInfo() {
        // The copy constructor does the range checks, so a bad source or flags value throws
        // IllegalArgumentException here rather than when it was set.
        return new SourceHolder(new ClipContent(this));
    }

    @Override
    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final int getSource() {
        return this.source;
    }

    @Override
    public final ContentInfo getContentInfo2() {
        return null;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void handleUri(Uri uri) {
        this.linkUri = uri;
    }

    /**
     * Stores the flags that getFlags returns and that the copy validates.
     */
    @Override
    public final void setMode(int flags) {
        this.flags = flags;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder("ContentInfoCompat{clip=");
                sb.append(this.clipData.getDescription());
                sb.append(", source=");
                int source = this.source;
                // Sources 0 to 5 print as names, so 3 prints SOURCE_DRAG_AND_DROP; any other value
                // prints as its number.
                sb.append(source != 0 ? source != 1 ? source != 2 ? source != 3 ? source != 4 ? source != 5 ? String.valueOf(source) : "SOURCE_PROCESS_TEXT" : "SOURCE_AUTOFILL" : "SOURCE_DRAG_AND_DROP" : "SOURCE_INPUT_METHOD" : "SOURCE_CLIPBOARD" : "SOURCE_APP");
                sb.append(", flags=");
                int flags = this.flags;
                // When bit 0 is set only the flag name prints, otherwise the number does, so flags
                // 0 prints 0.
                sb.append((flags & 1) != 0 ? "FLAG_CONVERT_TO_PLAIN_TEXT" : String.valueOf(flags));
                // Only the length of the URI's string form is shown, not the URI itself.
                sb.append(this.linkUri == null ? "" : ", hasLinkUri(" + this.linkUri.toString().length() + ")");
                return DuelUtils.appendPair(sb, this.extras != null ? ", hasExtras" : "", "}");
            default:
                return super.toString();
        }
    }

    public ClipContent(ClipContent original) {
        this.mode = 1;
        ClipData clipData = original.clipData;
        // getClass throws NullPointerException when the original holds no clip.
        clipData.getClass();
        this.clipData = clipData;
        int source = original.source;
        if (source < 0) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)",
                    "source", Integer.valueOf(0), Integer.valueOf(5)));
        }
        if (source > 5) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)",
                    "source", Integer.valueOf(0), Integer.valueOf(5)));
        }
        this.source = source;
        int flags = original.flags;
        // Flags pass only when every set bit is bit 0: 0 and 1 pass, while 3 fails because 3 & 1
        // is 1, not 3.
        if ((flags & 1) == flags) {
            this.flags = flags;
            this.linkUri = original.linkUri;
            this.extras = original.extras;
            return;
        }
        throw new IllegalArgumentException("Requested flags 0x" + Integer.toHexString(flags) + ", but only 0x" + Integer.toHexString(1) + " are allowed");
    }
}
