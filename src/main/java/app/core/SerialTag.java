/*
 * Marker interface that adds no members beyond Serializable.
 */
package app.core;

import java.io.Serializable;

public interface SerialTag extends Serializable {

}
