/*
 * Disposable store of short indices with capacity and count queries, offset writes, buffer access,
 * binding and invalidation.
 */
package app.core;

import java.nio.ShortBuffer;

public interface IndexBuffer extends Disposable2
{
    int getMaxIndices();
    
    int getNumIndices();
    
    void setIndices(final int offset, final short[] indices);
    
    ShortBuffer getIndices(final boolean forWriting);
    
    void bind();
    
    void unbind();
    
    void invalidate();
}
