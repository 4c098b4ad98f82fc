/*
 * Loads ICU configuration properties from a classpath resource once, when the class loads, and
 * answers lookups that prefer system properties over that file.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.security.AccessController;
import java.util.MissingResourceException;
import java.util.Properties;

public abstract class ICUConfig {

    public static final Properties properties = new Properties();

    static {
        InputStream inputStream = null;
        String configFile = "/com/ibm/icu/ICUConfig.properties";
        try {

            // Under a security manager the resource is opened inside a privileged action. Either
            // way, a missing resource or a read error leaves the properties empty instead of
            // failing class loading.
            if (System.getSecurityManager() != null) {

                ResourceStreamAction below = new ResourceStreamAction(0, configFile, ICUConfig.class);
                inputStream = (InputStream) AccessController.doPrivileged(below);
            } else {

                Class anchor = ICUConfig.class;
                inputStream = anchor.getResourceAsStream(configFile);
            }
            if (inputStream != null) {
                try {
                    properties.load(inputStream);
                } finally {

                    // Closed in finally so the stream is released even when load throws.
                    inputStream.close();
                }
            }
        } catch (MissingResourceException | IOException ee) {
        }

    }

    public static String getConfigProperty(String key, String defaultValue) {
        String result = null;

        if (System.getSecurityManager() != null) {

            try {

                SystemPropertyAction action = new SystemPropertyAction(key);
                result = (String) AccessController.doPrivileged(action);
            } catch (AccessControlException ace) {

                result = null;
            }
        } else {

            result = System.getProperty(key);
        }

        // A system property that is unset, empty or denied falls back to the file and then to
        // defaultValue, so a key missing from both returns defaultValue.
        if (result == null || result.equals("")) {
            result = properties.getProperty(key, defaultValue);
        }
        return result;
    }

}
