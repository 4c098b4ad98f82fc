package app.core;

import java.lang.reflect.Field;

/**
 * Reads the system SDK version from android.os.Build.VERSION#SDK_INT by reflection,
 * so this class also loads where that class is not present.
 */
public abstract class SdkVersion {

  /**
   * The current Android SDK version, or null if it could not be read or is not positive.
   */
  public static final Integer sdkInt;

  /** Initializes the values in this class. See {@link #sdkInt} for details. */
  static {
    // Catching Throwable means a missing class, a missing field or a denied access all leave the
    // value null.
    Integer sdkCurrentVersion = null;

    // access the SDK_INT field reflectively
    try {
      // android.os.Build.VERSION.SDK_INT
      final Integer sdkIntResult;
      final Class<?> versionClass = Class.forName("android.os.Build$VERSION");
      final Field sdkIntField = versionClass.getField("SDK_INT");
      // SDK_INT is static, so it is read with a null receiver.
      final Object sdkIntObject = sdkIntField.get(null); // object, since could be null
      if (sdkIntObject instanceof Integer)
        sdkIntResult = (Integer)sdkIntObject;
      else
        sdkIntResult = null;
      sdkCurrentVersion = sdkIntResult;
    }
    catch (Throwable t) { }

    // test the read result, values less than 1 are not valid
    if (sdkCurrentVersion == null || sdkCurrentVersion <= 0)
      sdkCurrentVersion = null;

    // Values of zero or less are stored as null, so callers only need to test for null.
    sdkInt = sdkCurrentVersion;
  }
}
