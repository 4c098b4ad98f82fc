package app.core;

/**
 * Pixel layouts of a {@link Bitmap2}; code is the native pixmap's format number.
 */
public enum PixelFormat {
    Alpha(1, 0x1906, 0x1401),
    RGB888(3, 0x1907, 0x1401),
    RGBA8888(4, 0x1908, 0x1401),
    RGB565(5, 0x1907, 0x8363),
    RGBA4444(6, 0x1908, 0x8033);

    public final int code;
    /** The GL pixel format and the GL type of one component, for texture uploads. */
    public final int glFormat;
    public final int glType;

    PixelFormat(int code, int glFormat, int glType) {
        this.code = code;
        this.glFormat = glFormat;
        this.glType = glType;
    }

    public static int toGdxFormat(PixelFormat format) {
        return format.code;
    }

    /** The format with the given native number; an unknown number throws. */
    public static PixelFormat fromCode(int code) {
        for (PixelFormat format : values()) {
            if (format.code == code) {
                return format;
            }
        }
        throw new IllegalArgumentException("Unknown pixel format: " + code);
    }
}
