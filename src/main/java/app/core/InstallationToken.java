/*
 * Immutable value holding a token string with its expiration and creation timestamps, compared by
 * all three. hashCode mixes the three values with the multiplier 1000003. toString prints them
 * under the label InstallationTokenResult.
 */
package app.core;

public final class InstallationToken {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = expirationTimestamp;
        this.tokenCreationTimestamp = creationTimestamp;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationToken) {
            InstallationToken installationTokenResult = (InstallationToken) obj;
            // token must be non-null here and in hashCode, or these methods throw
            // NullPointerException.
            if (this.token.equals(installationTokenResult.token) && this.tokenExpirationTimestamp == installationTokenResult.tokenExpirationTimestamp && this.tokenCreationTimestamp == installationTokenResult.tokenCreationTimestamp) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        // Each long is folded to an int by xoring its high and low halves. For example, (1L<<32)
        // becomes 1.
        int result = (hashCode ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003;
        long creation = this.tokenCreationTimestamp;
        return ((int) (creation ^ (creation >>> 32))) ^ result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return ViewUtils3.appendLong(sb, this.tokenCreationTimestamp, "}");
    }

}
