/*
 * Declares a runtime-retained annotation holding one Class value, readable through reflection.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassValueAnnotation {
    Class<?> value();
}
