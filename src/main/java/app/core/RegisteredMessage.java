/*
 * Gives every subclass an opcode looked up in TypeIdRegistry by its runtime class, and requires
 * subclasses to write themselves to a ByteBuffer.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class RegisteredMessage extends StateCodec {

    /** Constructors **/
    // region

    public RegisteredMessage() {
        final Class clazz = this.getClass();
        final Integer typeIdValue = (Integer) TypeIdRegistry.typeIds.get(clazz);

        // Construction fails with an UnregisteredTypeException naming the class when that class
        // has no registered id.
        if (typeIdValue == null) {
            throw new UnregisteredTypeException(clazz.getName());
        }

        opcode = typeIdValue;
    }

    // endregion


    /** Main **/
    // region

    public abstract void write(ClientConnection2 connection, ByteBuffer buffer);

    // endregion

}
