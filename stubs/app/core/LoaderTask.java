package app.core;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the news feed download (DeferredTasks): no feed server here, so the feed is empty.
 */
public final class LoaderTask implements Runnable {
    public final int kind;

    public LoaderTask(int kind) {
        this.kind = kind;
    }

    /** Sets an empty item list as the feed, then hands on the tasks that waited for it. */
    @Override
    public void run() {
        Element feed;
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            feed = document.createElement("rss");
            document.appendChild(feed);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        ArrayList lock = DeferredTasks.pending;
        synchronized (lock) {
            DeferredTasks.xmlNodes = feed.getElementsByTagName("item");
            for (Object task : lock) {
                ServiceRegistry2.soundPool.post((Runnable) task);
            }
            lock.clear();
        }
    }
}
