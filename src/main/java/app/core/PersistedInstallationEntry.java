/*
 * Holds an immutable snapshot of an installation's registration: its ID, registration status, auth
 * and refresh tokens, token lifetime and creation time in seconds, and the last error. equals and
 * hashCode cover all seven fields, so two snapshots with the same values are interchangeable.
 * toBuilder copies the fields into a mutable FileStore, which is where changed copies are made.
 */
package app.core;

public final class PersistedInstallationEntry {
    public final long expiresInSecs;
    public static final int DEFAULT_FLAGS = 0;
    public final String firebaseInstallationId;
    public final RegisterStatus registrationStatus;
    public final String refreshToken;
    public final String fisError;
    public final long tokenCreationEpochSecs;
    public final String authToken;

    public PersistedInstallationEntry(String firebaseInstallationId, RegisterStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochSecs = tokenCreationEpochSecs;
        this.fisError = fisError;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry persistedInstallation = (PersistedInstallationEntry)object;
            // String fields are compared null-safely, so two nulls match. registrationStatus is
            // dereferenced directly and must not be null.
            return !(this.firebaseInstallationId == null ? persistedInstallation.firebaseInstallationId != null : !this.firebaseInstallationId.equals(persistedInstallation.firebaseInstallationId)) && this.registrationStatus.equals((Object)persistedInstallation.registrationStatus) && !(this.authToken == null ? persistedInstallation.authToken != null : !this.authToken.equals(persistedInstallation.authToken)) && !(this.refreshToken == null ? persistedInstallation.refreshToken != null : !this.refreshToken.equals(persistedInstallation.refreshToken)) && this.expiresInSecs == persistedInstallation.expiresInSecs && this.tokenCreationEpochSecs == persistedInstallation.tokenCreationEpochSecs && !(this.fisError == null ? persistedInstallation.fisError != null : !this.fisError.equals(persistedInstallation.fisError));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field, so field
        // order affects the result. Null strings contribute 0.
        int result = ((this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode()) ^ 1000003) * 1000003 ^ this.registrationStatus.hashCode();
        result = result * 1000003 ^ (this.authToken == null ? 0 : this.authToken.hashCode());
        result = result * 1000003 ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
        // Each long is folded to an int by XORing its high and low halves. For example,
        // 0x1_0000_0002 becomes 0x1_0000_0003, and the cast keeps 3.
        long l = this.expiresInSecs;
        result = result * 1000003 ^ (int)(l ^ l >>> 32);
        l = this.tokenCreationEpochSecs;
        result = result * 1000003 ^ (int)(l ^ l >>> 32);
        return result * 1000003 ^ (this.fisError == null ? 0 : this.fisError.hashCode());
    }

    /**
     * Copies every field into a fresh FileStore, so changes made to the builder never reach this
     * entry.
     */
    public final FileStore toBuilder() {
        FileStore filestore = new FileStore();
        filestore.firebaseInstallationId = this.firebaseInstallationId;
        filestore.registrationStatus = this.registrationStatus;
        filestore.authToken = this.authToken;
        filestore.refreshToken = this.refreshToken;
        filestore.expiresInSecs = this.expiresInSecs;
        filestore.tokenCreationEpochSecs = this.tokenCreationEpochSecs;
        filestore.fisError = this.fisError;
        return filestore;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(this.firebaseInstallationId).append(", registrationStatus=").append((Object)this.registrationStatus).append(", authToken=").append(this.authToken).append(", refreshToken=").append(this.refreshToken).append(", expiresInSecs=").append(this.expiresInSecs).append(", tokenCreationEpochInSecs=").append(this.tokenCreationEpochSecs).append(", fisError=");
        // DuelUtils.appendPair receives the fisError value and the closing "}" to complete the
        // description.
        return DuelUtils.appendPair(stringBuilder, this.fisError, "}");
    }

    static {
        // Builds an entry through FileStore with ATTEMPT_MIGRATION status and zero expiry and
        // creation times when the class is first loaded.
        FileStore fileStore = new FileStore(8);
        fileStore.tokenCreationEpochSecs = 0L;
        fileStore.setRegistrationStatus(RegisterStatus.ATTEMPT_MIGRATION);
        fileStore.expiresInSecs = 0L;
        fileStore.build();
    }
}
