/*
 * Serializes a session record field by field into a StreamWriter, using one shared instance and
 * one FieldDescriptor per field name. accept casts the value to ShapeFactory and then to
 * SessionData, and casts the target to StreamWriter, so an argument of the wrong type throws
 * ClassCastException. Twelve fields are written in a fixed order. startedAt, crashed and
 * generatorType use the long, boolean and int writers, and the other fields are written as
 * objects.
 */
package app.core;

import java.io.IOException;

public final class SessionEncoder implements Settings2 {
   public static final SessionEncoder INSTANCE = new SessionEncoder();
   public static final FieldDescriptor generatorKey = FieldDescriptor.of("generator");
   public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");
   public static final FieldDescriptor appQualitySessionIdKey = FieldDescriptor.of("appQualitySessionId");
   public static final FieldDescriptor startedAtKey = FieldDescriptor.of("startedAt");
   public static final FieldDescriptor endedAtKey = FieldDescriptor.of("endedAt");
   public static final FieldDescriptor crashedKey = FieldDescriptor.of("crashed");
   public static final FieldDescriptor appKey = FieldDescriptor.of("app");
   public static final FieldDescriptor userKey = FieldDescriptor.of("user");
   public static final FieldDescriptor osKey = FieldDescriptor.of("os");
   public static final FieldDescriptor deviceKey = FieldDescriptor.of("device");
   public static final FieldDescriptor eventsKey = FieldDescriptor.of("events");
   public static final FieldDescriptor generatorTypeKey = FieldDescriptor.of("generatorType");

   @Override
   public final void accept(Object value, Object target) throws IOException {
      ShapeFactory session = (ShapeFactory)value;
      StreamWriter writer = (StreamWriter)target;
      SessionData sessionData = (SessionData) session;
      writer.writeObject(generatorKey, sessionData.generator);
      // The identifier is written as UTF-8 bytes rather than as a string, and a null identifier
      // throws NullPointerException here.
      writer.writeObject(identifierKey, sessionData.identifier.getBytes(TextSource3.UTF8));
      writer.writeObject(appQualitySessionIdKey, sessionData.appQualitySessionId);
      writer.writeLong(startedAtKey, sessionData.startedAt);
      writer.writeObject(endedAtKey, sessionData.endedAt);
      writer.writeBoolean(crashedKey, sessionData.crashed);
      writer.writeObject(appKey, sessionData.app);
      writer.writeObject(userKey, sessionData.user);
      writer.writeObject(osKey, sessionData.os);
      writer.writeObject(deviceKey, sessionData.device);
      writer.writeObject(eventsKey, sessionData.events);
      writer.writeInt(generatorTypeKey, sessionData.generatorType);
   }
}
