package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * One installed mod as the mod library lists it: its file, the name it is shown under, and the
 * stream open on it while it is read. (The unit converter's ItemRecord is another thing.)
 */
public final class ModRecord {
    public final AssetKey asset;
    public String label;
    /** A read-only mod cannot be switched on or off from the library. */
    public boolean readOnly;
    /** Open while the mod's file is being read; closed when the mod is removed. */
    public Closeable stream;

    /** Whether a valid info.xml is what lets the mod install. */
    public boolean strict;
    /** Set once the mod passed validation; a validated mod installs. */
    public boolean validated;

    /** The mod's state as its info gives it (the library notes state 2 in the mod's tooltip). */
    public static final class Info {
        /** Nothing sets it yet. */
        public byte status;
    }

    /** The mod's info; its status starts at 0. */
    public final Info info = new Info();

    /**
     * Whether in holds a well-formed info.xml with a root element. DTDs and entities outside it
     * read as empty: Android's parser takes no feature that would turn them off.
     */
    public boolean validateInfo(InputStream in) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            return builder.parse(in).getDocumentElement() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public ModRecord(AssetKey asset) {
        this.asset = asset;
        this.label = asset.name();
    }
}
