package app.core;

import app.core.FieldDescriptor;
import app.core.kH1;

import java.io.IOException;
import java.util.List;

public final class UploadRequestEncoder implements Settings2 {
    public static final UploadRequestEncoder INSTANCE;
    public static final FieldDescriptor FILES_KEY;
    public static final FieldDescriptor ORG_ID_KEY;

    /**
     * Writes files, then orgId, under fixed keys. The casts throw if obj is not a kH1 or target is
     * not a StreamWriter.
     */
    @Override
    public final void encode(Object obj, Object target) throws IOException {
        FilesPayloadBase value = (FilesPayloadBase) obj;
        StreamWriter writer = (StreamWriter) target;
        kH1 encoder = (kH1) value;
        List files = encoder.dm0;

        writer.writeObject(FILES_KEY, files);
        writer.writeObject(ORG_ID_KEY, encoder.g80);
    }

    static {
        INSTANCE = new UploadRequestEncoder();
        FILES_KEY = FieldDescriptor.of("files");
        ORG_ID_KEY = FieldDescriptor.of("orgId");
    }
}
