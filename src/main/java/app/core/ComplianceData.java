/*
 * Equality and hashing treat both fields null-safely, so two instances whose fields are equal, or
 * both null, compare equal and hash alike.
 */
package app.core;

/**
 * Value class pairing a privacy context with a product id origin.
 */
public final class ComplianceData extends ContextModel {

  public final PrivacyContextBase privacyContext;
  public final ProductIdOrigin productIdOrigin;

  public ComplianceData(
      PrivacyContextBase privacyContext,
      ProductIdOrigin productIdOrigin) {
    this.privacyContext = privacyContext;
    this.productIdOrigin = productIdOrigin;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContextModel) {
      ContextModel that = (ContextModel) o;
      // A field matches when both sides are null or when equals() holds; both fields must match.
      return (this.privacyContext == null
              ? ((ComplianceData) that).privacyContext
                  == null
              : this.privacyContext.equals(((ComplianceData) that).privacyContext))
          && (this.productIdOrigin == null
              ? ((ComplianceData) that).productIdOrigin
                  == null
              : this.productIdOrigin.equals(((ComplianceData) that).productIdOrigin));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies, then XORs each field's hash, with null adding 0. With both fields null the
    // result is 1000003 squared wrapped to an int, which is -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (privacyContext == null) ? 0 : this.privacyContext.hashCode();
    h$ *= 1000003;
    h$ ^= (productIdOrigin == null) ? 0 : this.productIdOrigin.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "ComplianceData{"
        + "privacyContext=" + privacyContext + ", "
        + "productIdOrigin=" + productIdOrigin
        + "}";
  }

}
