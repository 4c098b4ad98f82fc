/*
 * Bridges an ActivityHost to URLs and HTTP calls. openUrl starts a VIEW intent and reports whether
 * an activity took it. sendRequest builds an HttpURLConnection from the Session: title is the
 * method, subtitle the URL, group the query, attributes the headers and count the timeout. It
 * registers the connection and handler in the dispatcher under the session and submits an
 * AsyncTaskRunner whose Future is stored too. Any failure while setting up calls onError and
 * removes the session from the dispatcher.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public final class HttpRequestBridge {
    public final ActivityHost activity;
    public final TaskDispatcher httpClient;

    public HttpRequestBridge(ActivityHost activity, LayoutConfig config) {
        this.activity = activity;
        this.httpClient = new TaskDispatcher(config.maxItems);
    }

    public final boolean openUrl(String url) {
        ActivityHost context = this.activity;
        Uri parsed = Uri.parse(url);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", parsed);
            ((GameActivity) context).getClass();
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            // False only when no installed activity can handle the VIEW intent for this URI.
            return false;
        }
    }

    public final void sendRequest(Session session, ResponseHandler handler) {
        TaskDispatcher dispatcher = httpClient;
        dispatcher.getClass();
        // A request without a URL is reported through onError and returns before anything is
        // registered with the dispatcher.
        if (session.subtitle == null) {
            new GdxRuntimeException("can't process a HTTP request without URL set");
            handler.onError();
            return;
        }
        try {
            URL url;
            String endpoint = session.title;
            boolean isHeadRequest = endpoint.equalsIgnoreCase("HEAD");
            boolean output = endpoint.equalsIgnoreCase("POST") || endpoint.equalsIgnoreCase("PUT") || endpoint.equalsIgnoreCase("PATCH");

            if (endpoint.equalsIgnoreCase("GET") || endpoint.equalsIgnoreCase("HEAD")) {
                String qs = session.group;
                String formatted = qs == null || "".equals(qs) ? "" : "?".concat(qs);
                url = new URL(session.subtitle + formatted);
            } else {
                url = new URL(session.subtitle);
            }

            HttpURLConnection httpClient = (HttpURLConnection) url.openConnection();
            httpClient.setDoOutput(output);
            // HEAD responses carry no body, so input is turned off for them.
            httpClient.setDoInput(!isHeadRequest);
            httpClient.setRequestMethod(endpoint);

            // This setting applies only to this connection.
            httpClient.setInstanceFollowRedirects(session.active);

            // The lock keeps the connection and handler entries for a session added together with
            // respect to other code synchronizing on the dispatcher.
            synchronized (dispatcher) {
                dispatcher.primaryQueue.put(session, httpClient);
                dispatcher.secondaryQueue.put(session, handler);
            }

            for (Map.Entry attr : (Set<Map.Entry>) session.attributes.entrySet()) {
                httpClient.addRequestProperty((String) attr.getKey(), (String) attr.getValue());
            }

            // The same value bounds both the connect and the read phases.
            httpClient.setConnectTimeout(session.count);
            httpClient.setReadTimeout(session.count);

            Future<?> respFuture = dispatcher.executor.submit(
                new AsyncTaskRunner(dispatcher, output, session, httpClient, handler)
            );
            dispatcher.tertiaryQueue.put(session, respFuture);

        } catch (Exception conErr) {
            // The session leaves the dispatcher even if onError throws.
            try {
                handler.onError();
            } finally {
                dispatcher.removeFromAll(session);
            }
        }
    }
}
