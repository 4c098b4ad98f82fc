/*
 * Supplies a bitmap by calling getNative on the held PngLoader. Both branches make the same call,
 * so kind never changes the result.
 */
package app.core;

public final class TargetSupplier implements BitmapSource {

    public final int kind;

    public final PngLoader source;

    public TargetSupplier(PngLoader source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Bitmap2 createPixmap() {
        switch (kind) {
            case 0: {
                return source.getNative();
            }
            default: {
                return source.getNative();
            }
        }
        
    }
}
