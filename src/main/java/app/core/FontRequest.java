/*
 * Holds the four parts of a downloadable-font request, set once by the constructor and returned
 * unchanged by the getters. Nothing is checked, so null arguments are kept as given.
 */
package app.core;

import java.util.List;

/** A downloadable-font request: the provider's authority and package, the font query and the provider's certificates. */
public final class FontRequest {

    private final String authority;
    private final String providerPackage;
    private final String query;
    /**
     * The constructor stores this list by reference without copying it. Changes made to it through
     * the caller's reference therefore show through getCertificates.
     */
    private final List<List<byte[]>> certificates;

    public FontRequest(final String authority, final String providerPackage, final String query, final List<List<byte[]>> certificates) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }

    public String getAuthority() {
        return this.authority;
    }

    public String getProviderPackage() {
        return this.providerPackage;
    }

    public String getQuery() {
        return this.query;
    }

    public List<List<byte[]>> getCertificates() {
        return this.certificates;
    }
}
