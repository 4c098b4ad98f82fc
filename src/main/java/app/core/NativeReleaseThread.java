/*
 * Runs forever, taking released native references from NativeRefRegistry's reference queue,
 * removing each from the holder set and decrementing the shared count for its key. When the count
 * reaches zero, the count entry is removed and the native memory is freed through CHandler.
 */
package app.core;

import com.badlogic.gdx.jnigen.runtime.CHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeReleaseThread extends Thread {
    @Override
    public final void run() {
        while (true) {
            try {
                // remove blocks until the garbage collector enqueues a reference.
                NativeMemoryRef ref = (NativeMemoryRef) NativeRefRegistry.referenceQueue.remove();
                if (!NativeRefRegistry.referenceHolder.remove(ref)) {
                    System.err.println("Reference holder did not contained released StructRef.");
                }
                HashMap hashMap = NativeRefRegistry.refCounts;
                // The count map is locked so that the decrement, removal and free happen as one
                // step relative to other users of the map.
                synchronized (hashMap) {
                    // Free the native memory once the last reference to the pointer is gone.
                    if (((AtomicInteger) hashMap.get(Long.valueOf(ref.sizeBytes))).decrementAndGet() <= 0) {
                        if (NativeRefRegistry.debug) {
                            System.out.println("Freeing Pointer: " + ref.sizeBytes);
                        }
                        hashMap.remove(Long.valueOf(ref.sizeBytes));
                        CHandler.free(ref.sizeBytes);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop goes back to waiting.
                e.printStackTrace();
            }
        }
    }
}
