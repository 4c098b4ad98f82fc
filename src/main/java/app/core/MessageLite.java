package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated protocol messages. A message is created mutable, filled in, then frozen
 * (markImmutable); builders copy a frozen message before changing it. dispatch answers the
 * generated code's requests by number: 3 the message info, 4 a new mutable instance, 5 a new
 * builder, 6 the default instance.
 */
public abstract class MessageLite extends Expression implements MessageLike {
    /** Default instances by message class, registered by the generated classes when they load. */
    public static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;
    public int memoizedSerializedSize = -1;
    public boolean mutable = true;

    /** Answers the generated code's request number method (see the class comment). */
    public abstract Object dispatch(int method);

    /**
     * Calls a message's accessor by reflection; a failure inside it is rethrown as it is (checked
     * ones wrapped), and an accessor that cannot be called is a RuntimeException.
     */
    public static Object invokeMethod(java.lang.reflect.Method method, Object message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public static void registerDefaultInstance(Class type, MessageLite defaultInstance) {
        defaultInstance.markImmutable();
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * The default instance of type: the registered one, after loading the class so it can
     * register itself.
     */
    public static MessageLite defaultInstanceOf(Class type) {
        MessageLite instance = (MessageLite) defaultInstances.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (MessageLite) defaultInstances.get(type);
            if (instance == null) {
                throw new IllegalStateException("No default instance registered for " + type.getName());
            }
        }
        return instance;
    }

    /** True when every required field of message is set. */
    public static boolean isInitialized(MessageLite message, boolean shouldMemoize) {
        return FieldSchemaType.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
    }

    public final MessageLite getDefaultInstance() {
        return (MessageLite) dispatch(6);
    }

    public final MessageLite newMutableInstance() {
        return (MessageLite) dispatch(4);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void markImmutable() {
        mutable = false;
    }

    /** The encoded size, computed by schema (or this class's schema when null) and remembered once frozen. */
    @Override
    public int resolveIndex(ObjectSchema schema) {
        if (!mutable && memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        ObjectSchema used = schema != null ? schema : FieldSchemaType.INSTANCE.schemaFor(getClass());
        int size = used.getSerializedSize(this);
        if (!mutable) {
            memoizedSerializedSize = size;
        }
        return size;
    }

    /** Writes this message's fields to writer. */
    @Override
    public void visitNode(ProtoWriter writer) {
        FieldSchemaType.INSTANCE.schemaFor(getClass()).mergeFromField(this, writer.sink);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return FieldSchemaType.INSTANCE.schemaFor(getClass()).valuesEqual(this, other);
    }

    @Override
    public int hashCode() {
        if (!mutable && memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = FieldSchemaType.INSTANCE.schemaFor(getClass()).computeHash(this);
        if (!mutable) {
            memoizedHashCode = hash;
        }
        return hash;
    }
}
