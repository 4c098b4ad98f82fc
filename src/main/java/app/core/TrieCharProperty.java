/*
 * Looks up values per Unicode code point in a two-stage table kept in one array: index entries,
 * multiplied by 4, point at 32-entry data blocks. Supplementary code points below highStart go
 * through an extra index level, and those from highStart up share one value.
 */
package app.core;

public final class TrieCharProperty extends TrieTable
{
    @Override
    public int getFromChar(final char c) {
        return this.table[(this.table[c >> 5] << 2) + (c & '\u001f')];
    }
    
    @Override
    public int getValue(final int n) {
        if (n >= 0) {
            if (n < 55296 || (n > 56319 && n <= 65535)) {
                return this.table[(this.table[n >> 5] << 2) + (n & 0x1F)];
            }
            // lead surrogates 55296..56319 use the separate index block at 2048
            if (n <= 65535) {
                return this.table[(this.table[(n - 55296 >> 5) + 2048] << 2) + (n & 0x1F)];
            }
            if (n < this.highStart) {
                // (n >> 11) + 2080 picks an index block and n >> 5 & 63 picks the entry within it,
                // so one index block covers 2048 code points.
                return this.table[(this.table[this.table[(n >> 11) + 2080] + (n >> 5 & 0x3F)] << 2) + (n & 0x1F)];
            }
            if (n <= 1114111) {
                return this.table[this.highValueIndex];
            }
        }
        // Negative input and input above 1114111 return errorValue.
        return this.errorValue;
    }
    
    // Returns the last code point of the run starting at n whose values all equal n2.
    @Override
    public int findRangeEnd(int n, final int n2) {
        int end;
        outer:
        while (true) {
            end = 1114112;
            if (n >= 1114112) {
                break;
            }
            char indexBlock;
            int dataBlock;
            if (n >= 55296 && (n <= 56319 || n > 65535)) {
                char block;
                if (n < 65535) {
                    indexBlock = '\u0800';
                    block = this.table[(n - 55296 >> 5) + 2048];
                }
                else {
                    if (n >= this.highStart) {
                        if (n2 == this.table[this.highValueIndex]) {
                            n = 1114112;
                        }
                        break;
                    }
                    indexBlock = this.table[(n >> 11) + 2080];
                    block = this.table[(n >> 5 & 0x3F) + indexBlock];
                }
                dataBlock = block << 2;
            }
            else {
                dataBlock = this.table[n >> 5] << 2;
                indexBlock = '\0';
            }
            if (indexBlock == this.nullIndexBlock) {
                if (n2 == this.initialValue) {
                    // A null index block that holds the initial value lets the scan skip a whole
                    // 2048-code-point stretch at once.
                    n += 2048;
                    continue;
                }
            }
            else {
                if (dataBlock != this.nullDataBlock) {
                    // The scan runs from n's offset to the end of the block, and on the first
                    // mismatch n advances by the number of matches. For example, if entries for 65
                    // to 70 equal n2 and 71 differs, n becomes 71 and 70 is returned.
                    int start = (n & 0x1F) + dataBlock;
                    dataBlock += 32;
                    for (int i = start; i < dataBlock; ++i) {
                        if (this.table[i] != n2) {
                            n += i - start;
                            break outer;
                        }
                    }
                    n += dataBlock - start;
                    continue;
                }
                if (n2 == this.initialValue) {
                    n += 32;
                    continue;
                }
            }
            break;
        }
        if (n <= 1114112) {
            end = n;
        }
        end--;
        return end;
    }
    
    public final int getFootprint() {
        return 16 + (this.indexLength + this.dataLength) * 2;
    }
}
