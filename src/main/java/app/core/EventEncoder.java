/*
 * Singleton encoder that writes a LogEvent into a StreamWriter, one named field at a time. Each
 * static FieldDescriptor names one field, and accept pairs each with the matching LogEvent value.
 * The three time values go through writeLong and the rest through writeObject, always in the same
 * nine-step order.
 */
package app.core;

import java.io.IOException;

public final class EventEncoder implements Settings2 {

	/**
	 * Shared instance; accept keeps no data between calls.
	 */
	public static final EventEncoder INSTANCE = new EventEncoder();
	/**
	 * These descriptor names are the keys the writer receives.
	 */
	public static final FieldDescriptor eventTimeMs = FieldDescriptor.of("eventTimeMs");
	public static final FieldDescriptor eventCode = FieldDescriptor.of("eventCode");
	public static final FieldDescriptor complianceData = FieldDescriptor.of("complianceData");
	public static final FieldDescriptor eventUptimeMs = FieldDescriptor.of("eventUptimeMs");
	public static final FieldDescriptor sourceExtension = FieldDescriptor.of("sourceExtension");
	public static final FieldDescriptor sourceExtensionJsonProto3 = FieldDescriptor.of("sourceExtensionJsonProto3");
	public static final FieldDescriptor timezoneOffsetSeconds = FieldDescriptor.of("timezoneOffsetSeconds");
	public static final FieldDescriptor networkConnectionInfo = FieldDescriptor.of("networkConnectionInfo");
	public static final FieldDescriptor experimentIds = FieldDescriptor.of("experimentIds");

	@Override
	public final void accept(Object obj, Object obj2) throws IOException {
		// The first argument must be a LogEvent and the second a StreamWriter; any other type
		// fails with ClassCastException before anything is written.
		AbstractMarker4 abstractMarker4 = (AbstractMarker4) obj;
		StreamWriter streamWriter = (StreamWriter) obj2;
		LogEvent logEvent = (LogEvent) abstractMarker4;
		streamWriter.writeLong(eventTimeMs, logEvent.eventTimeMs);
		streamWriter.writeObject(eventCode, logEvent.eventCode);
		streamWriter.writeObject(complianceData, logEvent.complianceData);
		streamWriter.writeLong(eventUptimeMs, logEvent.eventUptimeMs);
		streamWriter.writeObject(sourceExtension, logEvent.sourceExtension);
		streamWriter.writeObject(sourceExtensionJsonProto3, logEvent.sourceExtensionJsonProto3);
		streamWriter.writeLong(timezoneOffsetSeconds, logEvent.timezoneOffsetSeconds);
		streamWriter.writeObject(networkConnectionInfo, logEvent.networkConnectionInfo);
		streamWriter.writeObject(experimentIds, logEvent.experimentIds);
	}
}
