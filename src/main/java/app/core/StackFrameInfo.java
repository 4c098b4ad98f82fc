/*
 * Immutable value describing one frame by pc, symbol, file, offset and importance. equals and
 * hashCode both cover all five fields and treat a null file as a value of its own, so equal frames
 * hash alike. toString lists the fields in the same order. symbol must be non-null for equals and
 * hashCode to work.
 */
package app.core;

public final class StackFrameInfo extends AbstractSlot {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;
    
    public StackFrameInfo(
            long pc,
            String symbol,
            String file,
            long offset,
            int importance
    ) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
    
    @Override
    public final boolean equals(Object other) {
        boolean firstCond;
        if (other == this) {
            return true;
        }
        // Only AbstractSlot instances are compared. pc, symbol, file, offset and importance are
        // checked in turn, and the first mismatch ends in false.
        if (other instanceof AbstractSlot) {
            AbstractSlot slot = (AbstractSlot)other;
            long cmpcond = ((StackFrameInfo)slot).pc;
            if (this.pc == cmpcond) {
                StackFrameInfo otherFrameInfo = (StackFrameInfo)slot;
                if (this.symbol.equals(otherFrameInfo.symbol)) {
                    String otherFile = otherFrameInfo.file;
                    
                    // Null-safe file comparison: two null files match, and a null file never
                    // matches a non-null one.
                    if (this.file == null ? otherFile == null : this.file.equals(otherFile)) {
                        boolean sameOffset = this.offset == otherFrameInfo.offset;
                        firstCond = sameOffset && this.importance == otherFrameInfo.importance;
                        
                        return firstCond;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public final int hashCode() {
        // Folds the 64-bit pc into an int. For example, pc 0x100000002 gives 0x100000002 ^ 1 =
        // 0x100000003, which casts to 3.
        int pcHash = (int) (this.pc ^ this.pc >>> 32);
        // The pc hash is XORed with 1000003 and multiplied by it. Each later field's hash is then
        // XORed in, with a multiply by 1000003 between fields, so field order changes the result.
        int hash = (pcHash ^ 1_000_003) * 1_000_003;
        hash ^= this.symbol.hashCode();
        hash *= 1_000_003;
        hash ^= (this.file != null) ? this.file.hashCode() : 0;
        hash *= 1_000_003;
        hash ^= (int) (this.offset ^ this.offset >>> 32);
        hash *= 1_000_003;
        hash ^= this.importance;
        
        return hash;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append("}");
        
        return sb.toString();
    }
}
