/*
 * Value type holding one nullable origin product id, which alone drives equality, hashing and the
 * string form.
 */
package app.core;

/**
 * 外部请求上下文
 */
public final class ExternalRequestContext extends ExternalPRequestContext {

    public final Integer originProductId;

    public ExternalRequestContext(Integer originProductId) {
        this.originProductId = originProductId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ExternalPRequestContext)) {
            return false;
        } else {
            ExternalPRequestContext that = (ExternalPRequestContext) obj;
            // Two null ids count as equal; otherwise Integer.equals compares values, so two
            // separately boxed 500s match.
            return this.originProductId == null ? ((ExternalRequestContext) that).originProductId == null
                    : this.originProductId.equals(((ExternalRequestContext) that).originProductId);
        }
    }

    @Override
    public final int hashCode() {
        // A null id hashes like id 0; for example, id 5 gives 1000003 ^ 5 = 1000006.
        return 1000003 ^ (this.originProductId == null ? 0 : this.originProductId.hashCode());
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originProductId + "}";
    }

}
