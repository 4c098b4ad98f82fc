/*
 * A parse filter that sets bit 0x100 in the parse state's flags when a required part is missing.
 * kind selects the check: 0 needs both name and value, 1 needs label, and any other value needs
 * hasMaskedFlag to be true.
 */
package app.core;

public final class RequirePartFilter extends PartFilter {

  public final int kind;

  public RequirePartFilter(int kind) {
    this.kind = kind;
  }

  @Override
  public void apply(ParsedNumber parseState) {
    switch (kind) {
      case 0:
        if (parseState.name == null || parseState.value == null) {
          // Bit 0x100 is ORed in, so other flag bits are kept. This filter never clears it.
          parseState.flags = parseState.flags | 0x100;
        }
        break;
      case 1:
        if (parseState.label == null) {
          parseState.flags = parseState.flags | 0x100;
        }
        break;
      default:
        if (!parseState.hasMaskedFlag()) {
          parseState.flags = parseState.flags | 0x100;
        }
        break;
    }
  }

  @Override
  public String toString() {
    // The tag follows the same kind mapping as apply, with any unknown kind shown as
    // RequireNumber.
    switch (kind) {
      case 0:
        return "<RequireAffix>";
      case 1:
        return "<RequireCurrency>";
      default:
        return "<RequireNumber>";
    }
  }
}
