/*
 * A raw Supplier subtype with no added members, so get returns Object.
 */
package app.core;

import java.util.function.Supplier;

public interface ObjectSupplier extends Supplier {
}
