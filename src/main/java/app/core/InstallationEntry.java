package app.core;

/** The stored state of this app installation: its id, its status and its auth token. */
public class InstallationEntry {

    public final String installationId;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    /** How long the auth token lasts, in seconds from tokenCreationTime. */
    public final long expiresIn;
    /** When the auth token was made, in epoch seconds. */
    public final long tokenCreationTime;

    public InstallationEntry(String installationId, InstallationStatus status, String authToken,
            String refreshToken, long expiresIn, long tokenCreationTime) {
        this.installationId = installationId;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenCreationTime = tokenCreationTime;
    }

    public final InstallationEntry withStatus(InstallationStatus newStatus) {
        return new InstallationEntry(installationId, newStatus, authToken, refreshToken, expiresIn, tokenCreationTime);
    }
}
