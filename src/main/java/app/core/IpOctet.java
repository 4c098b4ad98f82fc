package app.core;

/** Selects one byte of a packed 32-bit value, most significant first. */
public enum IpOctet {
  OCTET_A(0),
  OCTET_B(1),
  OCTET_C(2),
  OCTET_D(3);

  public final int shift;
  public final int mask;

  IpOctet(int index) {
    int bits = index << 3;
    shift = 24 - bits;
    // For OCTET_B: bits 8, shift 16, mask 0x00FF0000. The unsigned shifts avoid sign fill.
    mask = -16777216 >>> bits;
  }

  public final int extractOctet(int address) {
    return (address & mask) >>> shift;
  }
}
