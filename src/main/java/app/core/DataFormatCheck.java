package app.core;

/** Accepts the emoji properties data of format version 1. */
public class DataFormatCheck implements ChunkAcceptor {

    @Override
    public boolean accept(byte[] version) {
        return version[0] == 1;
    }
}
