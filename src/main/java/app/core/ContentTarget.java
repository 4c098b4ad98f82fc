package app.core;

import android.content.ClipData;

import android.view.ContentInfo;

/**
 * Content handed to a view: gives the platform ContentInfo it stands for, or null when it has none.
 */
public interface ContentTarget {
    ContentInfo getContentInfo2();

    ClipData getClip();

    int getSource();

    int getFlags();
}
