package app.core;

/** An entry that opens a web page when clicked (DispatchTask24 case 0): the page's address. */
public final class LinkRecord {
    public final String url;

    public LinkRecord(String url) {
        this.url = url;
    }
}
