/*
 * Mutable tier record whose resolveBand maps its range, threshold and priority to an SdkLevel.
 */
package app.core;

public class Tier4 {

	  public TimeSpan key;
	  public EpisodeType group;
      public byte level;
      public float threshold;
      public short priority;
      public byte flag;
      public int minValue;
      public int maxValue;

      public Tier4(TimeSpan key, EpisodeType group, byte level, float threshold, short priority, byte flag, int minValue, int maxValue) {

          this.key = key;
          this.group = group;
          this.level = level;
          this.threshold = threshold;
          this.priority = priority;
          this.flag = flag;
          this.minValue = minValue;
          this.maxValue = maxValue;
      }
	
      public final SdkLevel resolveBand() {
          
          // Checked in order: a zero-or-negative range with threshold exactly 500 is UNKNOWN,
          // priority 1 is LATEST, and any higher priority such as 2 is LATER.
          if (this.minValue <= 0 && this.maxValue <= 0 && this.threshold == 500.0F)
              return SdkLevel.UNKNOWN;
          else if (this.priority == 1)
              return SdkLevel.LATEST;
          else if (this.priority > 0)
              return SdkLevel.LATER;
          else {
              
              SdkLevel[] vs = SdkLevel.VALUES_COPY;
              
              // Reached only for priority 0 or below: walks SdkLevel values from last to first and
              // returns the first whose threshold is at or below this one, else UNKNOWN.
              for (int i = vs.length - 1; i >= 0; i--) {
                  
                  SdkLevel v = vs[i];
                  
                  if (this.threshold >= v.threshold)
                      return v;
              }
              
              return SdkLevel.UNKNOWN;
          }
      }

      public Tier4() {}
}
