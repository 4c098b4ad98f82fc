package com.google.android.datatransport.cct;

import app.core.Backend;
import app.core.BackendCreationContext;

/** Stand-in for the CCT backend, which sends events to Google's servers: it sends nothing and refuses each batch. */
public class CctBackendFactory {

    public CctBackendFactory() {
    }

    public Backend create(BackendCreationContext creationContext) {
        return new Backend() {
            @Override
            public int send(Iterable events, byte[] extras) {
                return FATAL_ERROR;
            }
        };
    }
}
