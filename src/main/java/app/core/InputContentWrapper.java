/*
 * Adapts an Android InputContentInfo to the ClipSource interface. The instance is either built
 * from a content URI, a description and a link URI, or taken as an existing one passed in as
 * Object. Every accessor reads from that one wrapped instance, and getData returns it as is.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper implements ClipSource {
    public final InputContentInfo inputContentInfo;

    public InputContentWrapper(Uri contentUri, ClipDescription description,
                               Uri linkUri) {
        inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * The argument must be an InputContentInfo, or the cast throws ClassCastException.
     */
    public InputContentWrapper(Object inputContentInfo) {
        this.inputContentInfo = (InputContentInfo) inputContentInfo;
    }

    @Override
    public void release() {
        inputContentInfo.requestPermission();
    }

    @Override
    public Object getData() {
        return inputContentInfo;
    }

    @Override
    public ClipDescription getDescription() {
        return inputContentInfo.getDescription();
    }

    @Override
    public Uri getUri() {
        return inputContentInfo.getContentUri();
    }

    @Override
    public Uri getContentUri() {
        return inputContentInfo.getLinkUri();
    }
}
