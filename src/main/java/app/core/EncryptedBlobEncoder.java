/*
 * Serializes an EncryptedBlobInfo by writing clearBlob and then encryptedBlob under their field
 * keys, through one shared INSTANCE.
 */
package app.core;

import java.io.IOException;

public final class EncryptedBlobEncoder implements Settings2 {
    public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
    public static final FieldDescriptor CLEAR_BLOB_KEY = FieldDescriptor.of("clearBlob");
    public static final FieldDescriptor ENCRYPTED_BLOB_KEY = FieldDescriptor.of("encryptedBlob");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        AbstractTag abstractTag = (AbstractTag) obj;
        StreamWriter streamWriter = (StreamWriter) obj2;
        EncryptedBlobInfo blobRecord = (EncryptedBlobInfo) abstractTag;
        streamWriter.writeObject(CLEAR_BLOB_KEY, blobRecord.clearBlob);
        streamWriter.writeObject(ENCRYPTED_BLOB_KEY, blobRecord.encryptedBlob);
    }
}
