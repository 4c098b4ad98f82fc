/*
 * Receives content dropped onto a view during drag and drop. Each method first requests drop
 * permissions for the event, then wraps the event's clip data in a content payload and hands it to
 * ContentReceiveCompat. The payload builder is chosen by SDK level: ChipBuilder from API 31
 * onward, ClipContent below it. The text variant also moves the cursor to the drop point and runs
 * inside a batch edit.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {

    public static boolean handleDragIntoText(DragEvent event, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        int n = textView.getOffsetForPosition(event.getX(), event.getY());
        textView.beginBatchEdit();
        try {
            // Places the cursor at the character offset under the drop coordinates before
            // receiving; the cast needs the view's text to be Spannable.
            Selection.setSelection((Spannable)textView.getText(), n);
            final ClipData clipData = event.getClipData();
            ContentReceiveCompat.receiveContent(textView, (Build.VERSION.SDK_INT >= 31 ? new ChipBuilder(clipData, 3) : new ClipContent(clipData, 3)).getContentInfo());
        } finally {
            // Placed in finally so every beginBatchEdit is matched, even if receiving the content
            // throws.
            textView.endBatchEdit();
        }
        return true;
    }

    public static boolean handleDragIntoView(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ContentReceiveCompat.receiveContent(view, (Build.VERSION.SDK_INT >= 31 ? new ChipBuilder(clipData, 3) : new ClipContent(clipData, 3)).getContentInfo());
        return true;
    }
}
