package app.core;

/**
 * The content receiver of views that take no content themselves: it hands every payload back
 * unconsumed.
 */
public final class DefaultContentReceiver implements ShapeTransform {
    @Override
    public SourceHolder transform(SourceHolder source) {
        return source;
    }
}
