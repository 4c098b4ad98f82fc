/*
 * Immutable record of a name, code and address whose equality, hash and text form all use the
 * three fields.
 */
package app.core;

public final class SignalRecord extends BaseToken2 {
    public final long address;
    public final String code;
    public final String name;

    public SignalRecord(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseToken2)) {
            return false;
        }
        BaseToken2 pg = (BaseToken2) o;
        SignalRecord rec = (SignalRecord) pg;
        // name and code are dereferenced on this record, so they must be non-null.
        return this.name.equals(rec.name) && this.code.equals(rec.code) && this.address == rec.address;
    }

    @Override
    public int hashCode() {
        // Each string hash is mixed with multiplier 1000003, and the long address is folded by
        // XORing its high and low 32 bits.
        int hash = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long value = this.address;
        return ((int) (value ^ (value >>> 32))) ^ hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Signal{name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", address=");
        return ViewUtils3.appendLong(sb, this.address, "}");
    }
}
