/*
 * Identifies a service by name and class, with an optional loaded callback. The asset-key
 * constructors take the name from request.defaultName() and keep the request; the string
 * constructors leave request null.
 */
package app.core;

public final class ServiceKey {
  public final String name;
  public AssetKey request;
  public final Class type;
  public final LoadedCallbackHolder handler;

  public ServiceKey(AssetKey request, Class<?> type) {
    this(request, type, null);
  }

  public ServiceKey(AssetKey request, Class<?> type, LoadedCallbackHolder handler) {
    this.name = request.defaultName();
    this.request = request;
    this.type = type;
    this.handler = handler;
  }

  public ServiceKey(String name, Class<?> type) {
    this(name, type, null);
  }

  public ServiceKey(String name, Class<?> type, LoadedCallbackHolder handler) {
    this.name = name;
    this.type = type;
    this.handler = handler;
  }

  @Override
  public String toString() {
    // Example: name "main" with type String gives "main, java.lang.String".
    return name + ", " + type.getName();
  }
}
