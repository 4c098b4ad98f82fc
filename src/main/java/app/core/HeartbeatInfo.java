package app.core;

/** Reports and records the app's daily use for the services that ask. */
public interface HeartbeatInfo {

    TaskImpl checkConnectedAsync();

    void notifyConnectivity();
}
