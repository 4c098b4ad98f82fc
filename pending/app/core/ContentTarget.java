package app.core;

import android.view.ContentInfo;

/**
 * Content handed to a view: gives the platform ContentInfo it stands for, or null when it has none.
 */
public interface ContentTarget {
    ContentInfo getContentInfo2();
}
