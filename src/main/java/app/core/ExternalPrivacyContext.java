/*
 * Value wrapper around a single request context, whose equality, hash and text all depend on that
 * request alone.
 */
package app.core;

public final class ExternalPrivacyContext extends PrivacyContextBase {

	public final ExternalPRequestContext request;

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof PrivacyContextBase) {
			PrivacyContextBase other = (PrivacyContextBase) object;
			
			ExternalPRequestContext otherRequest = (((ExternalPrivacyContext) other).request);
			ExternalPRequestContext thisRequest = request;
			// Two contexts are equal when both requests are null, or when the requests are equal.
			if (thisRequest == null) {
				if (otherRequest != null) {
					return false;
				}
			} else if (!thisRequest.equals(otherRequest)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		ExternalPRequestContext request = this.request;
		int hashCode;
		if (request == null) {
			hashCode = 0;
		} else {
			hashCode = request.hashCode();
		}
		// A null request hashes as 0, so the result is then 1000003 itself.
		return 1000003 ^ hashCode;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ExternalPrivacyContext{prequest=");
		sb.append(request);
		sb.append("}");
		return sb.toString();
	}

	public ExternalPrivacyContext(ExternalPRequestContext request) {
		this.request = request;
	}
}
