package app.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the files the login clears from the local folder by kind. The code names kinds 4 and 5
 * but not what they match, so no file is accepted (and none deleted) until that is known.
 */
public final class FileMatcher implements FileFilter {

    public final int kind;

    public FileMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
