package app.core;

import java.util.List;

/**
 * One request of a log batch (the entries a Beta carries): when it was made, the client it comes
 * from, its log source and the events it holds. FieldSet writes it.
 */
public final class LogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfoModel clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List logEvents;
    public final Object qosTier;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfoModel clientInfo, Integer logSource,
            String logSourceName, List logEvents, Object qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }
}
