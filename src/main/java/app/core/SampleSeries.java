/*
 * Plain holder of a label, a count and short sample values.
 */
package app.core;

public final class SampleSeries {

  public String label;
  public int count;
  public short[] values;
}
