/*
 * Mutable label and flag pair; toString joins them with a comma, for example "sound,true".
 */
package app.core;

public final class NamedFlag
{
  public String label;
  public boolean enabled;

  @Override
  public final String toString()
  {
    return this.label + "," + this.enabled;
  }
}
