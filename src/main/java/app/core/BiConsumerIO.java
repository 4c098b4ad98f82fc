/*
 * Callback taking two untyped arguments whose body may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface BiConsumerIO {  
    void accept(Object first, Object second) throws IOException;  
}
