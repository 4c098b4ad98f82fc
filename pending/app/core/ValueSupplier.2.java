package app.core;

import java.util.function.Supplier;

/**
 * Raw Supplier with no members, so get returns Object.
 */
public interface ValueSupplier extends Supplier {
}
