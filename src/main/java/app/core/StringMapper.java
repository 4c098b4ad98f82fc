package app.core;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * One named file looked up in several places at once (ResourceSource's search chain): it stands
 * for the first of its candidates that exists, else the first candidate.
 */
public final class StringMapper extends AssetKey {
    public final List candidates;

    public StringMapper(String name, List candidates) {
        super(new File(name), FileLocation.Absolute);
        this.candidates = candidates;
    }

    /** The first candidate that exists, else the first one. */
    public AssetKey resolved() {
        for (Object candidate : this.candidates) {
            if (((AssetKey) candidate).exists()) {
                return (AssetKey) candidate;
            }
        }
        return (AssetKey) this.candidates.get(0);
    }

    /** The first candidate that exists; null when none does. */
    public AssetKey handle() {
        for (Object candidate : this.candidates) {
            if (((AssetKey) candidate).exists()) {
                return (AssetKey) candidate;
            }
        }
        return null;
    }

    @Override
    public File file() {
        return this.resolved().file();
    }

    @Override
    public boolean exists() {
        return this.resolved().exists();
    }

    @Override
    public boolean isDirectory() {
        return this.resolved().isDirectory();
    }

    @Override
    public long length() {
        return this.resolved().length();
    }

    @Override
    public InputStream read() {
        return this.resolved().read();
    }

    @Override
    public AssetKey child(String name) {
        return this.resolved().child(name);
    }

    @Override
    public AssetKey resolve(String name) {
        return this.resolved().resolve(name);
    }

    @Override
    public AssetKey parent() {
        return this.resolved().parent();
    }
}
