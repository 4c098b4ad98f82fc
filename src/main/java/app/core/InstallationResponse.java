package app.core;

/** What the installations service answers to a registration: the names, tokens and status. */
public class InstallationResponse {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final ConfigStatus status;

    public InstallationResponse(String uri, String fid, String refreshToken, TokenResult authToken, ConfigStatus status) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.status = status;
    }
}
