package app.core;

import app.core.FieldDescriptor;


import java.io.IOException;
import java.util.List;

public final class UploadRequestEncoder implements Settings2 {
    public static final UploadRequestEncoder INSTANCE;
    public static final FieldDescriptor FILES_KEY;
    public static final FieldDescriptor ORG_ID_KEY;

    /**
     * Writes files, then orgId, under fixed keys. The casts throw if obj is not a FilesPayload or target is
     * not a StreamWriter.
     */
    @Override
    public final void accept(Object obj, Object target) throws IOException {
        FilesPayloadBase value = (FilesPayloadBase) obj;
        StreamWriter writer = (StreamWriter) target;
        FilesPayload encoder = (FilesPayload) value;
        List files = encoder.files;

        writer.writeObject(FILES_KEY, files);
        writer.writeObject(ORG_ID_KEY, encoder.orgId);
    }

    static {
        INSTANCE = new UploadRequestEncoder();
        FILES_KEY = FieldDescriptor.of("files");
        ORG_ID_KEY = FieldDescriptor.of("orgId");
    }
}
