package app.core;

/**
 * The authenticator for cipher mode 2: frames carry no tag, so nothing is added on write and every
 * read passes.
 */
public final class PassThroughAuth extends UiBridge {
    public static final PassThroughAuth INSTANCE = new PassThroughAuth();

    @Override
    public final void writeBytes(byte[] data, int offset, int length) {
    }

    @Override
    public final boolean tryReadBytes(byte[] data, int offset, int length) {
        return true;
    }

    @Override
    public final int getSize() {
        return 0;
    }
}
