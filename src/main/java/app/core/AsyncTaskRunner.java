/*
 * Packs three unrelated jobs into one Runnable, chosen by which constructor built it. Phase 0
 * checks a pair of fragments, phase 1 performs an HTTP exchange for a session and reports to
 * listeners, and any other phase shows a confirmation dialog. The untyped host, data, extra and
 * callback fields are reused with a different meaning per phase and cast back in the matching
 * method. Each constructor's assignments must therefore match what its method casts to.
 */
package app.core;

import android.app.AlertDialog;

import eu.garrivo.client.AndroidLauncher;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.util.Objects;

public final class AsyncTaskRunner implements Runnable {
    /**
     * Set to 0, 1 or 2 by the three constructors; run() sends 0 and 1 to their own methods and
     * every other value to showDialog.
     */
    public final int phase;

    public final Object host;
    public final Object data;
    public final Object extra;
    public final boolean useSecond;
    public final Object callback;

    public AsyncTaskRunner(ViewTransitionHelper screen, AssetRequest targetReq, AssetRequest sourceReq,
                    boolean loadHigherRes, ArrayMap2 callback) {
        phase = 0;
        host = screen;
        data = targetReq;
        extra = sourceReq;
        useSecond = loadHigherRes;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (phase) {
            case 0:
                checkFragments();
                break;
            case 1:
                sendRequest();
                break;
            default:
                showDialog();
                break;
        }
    }

    /**
     * getClass() only dereferences the chosen fragment, so a null one throws NullPointerException;
     * useSecond picks the source request's fragment, otherwise the target's.
     */
    private void checkFragments() {
        Fragment target = ((AssetRequest) data).fragment;
        Fragment source = ((AssetRequest) extra).fragment;
        boolean scaleUp = useSecond;

        TransitionImpl worker = ViewUtils.sharedHelper;

        if (scaleUp) {
            source.getClass();
        } else {
            target.getClass();
        }
    }

    /**
     * Runs the exchange for the session in data over the connection in extra; when useSecond is
     * set, the session's group string is first written as a UTF-8 request body, and the writer is
     * closed even if writing fails.
     */
    private void sendRequest() {
        try {
            boolean isFront = useSecond;

            if (isFront) {
                Session session = (Session) data;
                String payload = session.group;
                if (payload != null) {
                    HttpURLConnection conn = (HttpURLConnection) extra;
                    OutputStream os = conn.getOutputStream();
                    Writer utf8 = new OutputStreamWriter(os, "UTF8");
                    try {
                        utf8.write(payload);
                    } finally {
                        StreamUtil.closeQuietly(utf8);
                    }
                } else {
                    session.getClass();
                }
            }

            ((HttpURLConnection) extra).connect();
            // The listener is looked up in the dispatcher's secondaryQueue while holding the
            // dispatcher's lock; a missing entry means nobody is told of the connection.
            FileStore holder = new FileStore((HttpURLConnection) extra);
            try {
                TaskDispatcher nh = (TaskDispatcher) host;
                Session s = (Session) data;
                ResponseHandler lis;
                synchronized (nh) {
                    lis = (ResponseHandler) nh.secondaryQueue.get(s);
                }
                if (lis != null) {
                    lis.onConnected(holder);
                }
            } finally {
                ((TaskDispatcher) host).removeFromAll((Session) data);
                ((HttpURLConnection) extra).disconnect();
            }
        } catch (Exception ex) {
            ((HttpURLConnection) extra).disconnect();
            // Any failure, including one thrown by onConnected, ends here: the connection is
            // dropped, the callback given at construction gets onError, and the session is removed
            // from the dispatcher even if onError throws.
            try {
                ((ResponseHandler) callback).onError();
            } finally {
                ((TaskDispatcher) host).removeFromAll((Session) data);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside, so the positive button handled
     * by DialogClickHandler is the only way to close it; the host's payload must be the launcher
     * activity, and requireNonNull throws if it is null.
     */
    private void showDialog() {
        DialogClickHandler clicker = new DialogClickHandler(this, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                Objects.requireNonNull((AndroidLauncher) ((ActivityHolder) host).payload));
        builder.setCancelable(false);
        builder.setMessage((String) extra);
        builder.setTitle((String) callback);
        builder.setPositiveButton(Strings2.get(MessageKeys.DIALOG_CONFIRM), clicker);
        builder.show();
    }


    public AsyncTaskRunner(TaskDispatcher worker, boolean entering,
                           Session session, HttpURLConnection connection,
                           ResponseHandler listener) {
        phase = 1;
        host = worker;
        useSecond = entering;
        data = session;
        extra = connection;
        callback = listener;
    }

    /**
     * The argument named second becomes the dialog message and first becomes the title.
     */
    public AsyncTaskRunner(ActivityHolder host, Runnable target, boolean loadHigherRes, String second, String first) {
        phase = 2;
        this.host = host;
        data = target;
        useSecond = loadHigherRes;
        extra = second;
        callback = first;
    }
}
