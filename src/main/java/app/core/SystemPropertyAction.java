/*
 * PrivilegedAction whose run returns the named system property's value, or null when the property
 * is unset.
 */
package app.core;

import java.security.PrivilegedAction;

public final class SystemPropertyAction implements PrivilegedAction {

    public final String propertyName;

    public SystemPropertyAction(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public final Object run() {
        return System.getProperty(this.propertyName);
    }
}
