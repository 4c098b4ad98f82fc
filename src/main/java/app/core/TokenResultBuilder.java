package app.core;

/**
 * Builds a TokenResult from a token response: the token (primary), its expiry timestamp
 * (secondary) and the response code (tertiary), as the readers fill them in.
 */
public final class TokenResultBuilder {
    public String primary;
    public long secondary;
    public AuthStatus tertiary;

    public TokenResult buildToken() {
        return new TokenResult(primary, secondary, tertiary);
    }
}
