package app.core;

import java.util.List;

/**
 * Changeable copy of a session report's fields; stage records which fields are set (bit per
 * primitive field).
 */
public final class SessionBuilder extends Shape {
    public String generator;
    public String identifier;
    public String appQualitySessionId;
    public long startedAt;
    public Long endedAt;
    public boolean crashed;
    public BaseMarker3 app;
    public BaseMarker user;
    public AbstractMarker os;
    public AbstractMarker7 device;
    public List events;
    public int generatorType;
    public byte stage;
}
