/*
 * Runtime-visible annotation that binds a member to a configuration key, with an optional default,
 * bounds and transformer class.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigProperty {
    String defaultValue() default "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";

    String key();

    String max() default "";

    String min() default "";

    Class propertyTransformer() default FieldResolver.class;
}
