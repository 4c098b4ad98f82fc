/*
 * Computes Sun and Moon angles for one instant given in milliseconds, and searches for the time at
 * which one of those angles reaches a target. Each getter fills a transient cache on first use.
 * getDayNumber feeds getSunLongitude, which also stores the mean anomaly that getElongation reads
 * afterwards, so getElongation must run the Sun computation first. seekTime moves timeMillis and
 * clears every cache field after each move, so the next reads recompute for the new time. Angles
 * are in radians, and normalizeAngle wraps them into [0, 2π).
 */
package app.core;

public final class CelestialClock {
   /**
    * Double.MIN_VALUE marks a cached value as not yet computed, and seekTime writes the same value
    * back to invalidate it.
    */
   public transient double cachedDays = Double.MIN_VALUE;
   public transient double trueLongitude = Double.MIN_VALUE;
   public transient double meanAnomaly = Double.MIN_VALUE;
   public transient double eclipticLongitude = Double.MIN_VALUE;
   /**
    * Filled only by getElongation. Null is that method's not-computed flag, so eclipticLongitude
    * is also recomputed only while this is null.
    */
   public transient AngularPosition equatorialPoint = null;
   public long timeMillis;

   public CelestialClock(long timeMillis) {
      this.timeMillis = timeMillis;
   }

   /**
    * Subtracts whole turns of 2π so the result lies in [0, 2π). For example, -1 becomes -1 +
    * 6.2832 = 5.2832, and 7 becomes 0.7168.
    */
   public static final double normalizeAngle(double angle) {
      return angle - Math.floor(angle / 6.283185307179586) * 6.283185307179586;
   }

   // Julian date of timeMillis
   public final double getDayNumber() {
      if (this.cachedDays == Double.MIN_VALUE) {
         // Dividing by 86,400,000 milliseconds per day turns the shifted time into fractional
         // days.
         this.cachedDays = (this.timeMillis - -210866760000000L) / 8.64E7;
      }

      return this.cachedDays;
   }

   // Sun's ecliptic longitude; Kepler's equation is solved by Newton iteration
   public final double getSunLongitude() {
      if (this.trueLongitude == Double.MIN_VALUE) {
         // Mean anomaly: days since a fixed reference day times a daily rate, plus and minus two
         // fixed angles, wrapped into one turn.
         double anomaly = normalizeAngle(normalizeAngle((getDayNumber() - 2447891.5) * 0.017202791632524146) + 4.87650757829735 - 4.935239984568769);
         double eccentricAnomaly = anomaly;
         double error;

         // Newton steps on E − e·sin E = M, starting from E = M, repeated until the residual is at
         // most 1e-5.
         do {
            error = eccentricAnomaly - Math.sin(eccentricAnomaly) * 0.016713 - anomaly;
            eccentricAnomaly -= error / (1.0 - Math.cos(eccentricAnomaly) * 0.016713);
         } while(Math.abs(error) > 1.0E-5);

         double tan = Math.tan(eccentricAnomaly / 2.0);
         // The half-angle tangent formula turns the eccentric anomaly into an angle, which is
         // shifted by the same fixed angle subtracted above and then wrapped.
         this.trueLongitude = normalizeAngle(Math.atan(Math.sqrt(1.033994144130859) * tan) * 2.0 + 4.935239984568769);
         // getElongation reads this field directly instead of recomputing it.
         this.meanAnomaly = anomaly;
      }

      return this.trueLongitude;
   }

   // Moon's elongation from the Sun; also caches the Moon's equatorial coordinates
   public final double getElongation() {
      if (this.equatorialPoint == null) {
         // Called first so that trueLongitude and meanAnomaly are set before the corrections below
         // read them.
         double sunLongitude = getSunLongitude();
         double days = getDayNumber() - 2447891.5;
         double meanLongitude = normalizeAngle(0.22997150421858628 * days + 5.556284436750021);
         double moonAnomaly = normalizeAngle(meanLongitude - 0.001944368345221015 * days - 0.6342598060246725);
         double evection = Math.sin((meanLongitude - sunLongitude) * 2.0 - moonAnomaly) * 0.022233749341155764;
         double annualEquation = Math.sin(this.meanAnomaly) * 0.003242821750205464;
         double correctedAnomaly = evection - annualEquation - Math.sin(this.meanAnomaly) * 0.00645771823237902 + moonAnomaly;
         double correctedLongitude = meanLongitude + evection + Math.sin(correctedAnomaly) * 0.10975677534091541 - annualEquation + Math.sin(correctedAnomaly * 2.0) * 0.0037350045992678655;
         double moonLongitude = Math.sin((correctedLongitude - sunLongitude) * 2.0) * 0.011489502465878671 + correctedLongitude;
         double node = normalizeAngle(5.559050068029439 - days * 0.0009242199067718253) - Math.sin(this.meanAnomaly) * 0.0027925268031909274;
         // Angle measured from the node. Tilting by the fixed inclination gives ecliptic longitude
         // via atan2 and latitude via asin.
         double fromNode = moonLongitude - node;
         double sin = Math.sin(fromNode);
         double cos = Math.cos(fromNode);
         this.eclipticLongitude = Math.atan2(Math.cos(0.08980357792017056) * sin, cos) + node;
         double latitude = Math.asin(Math.sin(0.08980357792017056) * sin);
         double longitude = this.eclipticLongitude;
         // Centuries since a fixed reference day. The obliquity polynomial is in degrees and is
         // scaled by π/180 into radians.
         double centuries = (getDayNumber() - 2451545.0) / 36525.0;
         double obliquity = (5.027777777777778E-7 * centuries * centuries * centuries + (23.439292 - 0.013004166666666666 * centuries - 1.6666666666666665E-7 * centuries * centuries)) * 0.017453292519943295;
         double sinObliquity = Math.sin(obliquity);
         double cosObliquity = Math.cos(obliquity);
         double sinLongitude = Math.sin(longitude);
         double cosLongitude = Math.cos(longitude);
         double sinLatitude = Math.sin(latitude);
         double cosLatitude = Math.cos(latitude);
         double tanLatitude = Math.tan(latitude);
         // Rotates ecliptic coordinates by the obliquity: atan2 gives the first angle in (−π, π],
         // and asin gives the second in [−π/2, π/2].
         this.equatorialPoint = new AngularPosition(Math.atan2(sinLongitude * cosObliquity - tanLatitude * sinObliquity, cosLongitude), Math.asin(cosLatitude * sinObliquity * sinLongitude + sinLatitude * cosObliquity));
      }

      // The difference is wrapped, so a Moon just behind the Sun gives a value near 2π rather than
      // a small negative one.
      return normalizeAngle(this.eclipticLongitude - this.trueLongitude);
   }

   // Moves timeMillis to when the tracked angle reaches the target, refining until within a minute
   public final long seekTime(SlotPair target, double angle, double periodDays, boolean forward) {
      // The angle is read from the target's owner, while this clock's time is the one moved. Index
      // 0 selects the Sun's longitude; any other index selects the elongation.
      CelestialClock clock = target.owner;
      int mode = target.index;
      double current;
      switch (mode) {
         case 0:
            current = clock.getSunLongitude();
            break;
         default:
            current = clock.getElongation();
            break;
      }

      double delta = normalizeAngle(angle - current);
      double periodMillis = 8.64E7 * periodDays;
      // The first guess assumes the angle moves evenly over one period. Forward takes delta/2π of
      // a period; backward takes (delta − 2π)/2π, which is negative. For delta = π and a 29.5-day
      // period, forward is 14.75 days, or 1,274,400,000 ms.
      double step = (delta + (forward ? 0.0 : -6.283185307179586)) * periodMillis / 6.283185307179586;
      long start = this.timeMillis;
      this.timeMillis = (long)step + start;
      // Every cache must be reset after timeMillis changes, or the getters would return values for
      // the old time.
      this.cachedDays = Double.MIN_VALUE;
      this.trueLongitude = Double.MIN_VALUE;
      this.meanAnomaly = Double.MIN_VALUE;
      this.eclipticLongitude = Double.MIN_VALUE;
      this.equatorialPoint = null;

      while(true) {
         double next;
         switch (mode) {
            case 0:
               next = clock.getSunLongitude();
               break;
            default:
               next = clock.getElongation();
               break;
         }

         // Secant update: milliseconds per radian from the last step and the change it produced,
         // times the remaining error. Both differences are wrapped into [−π, π), so crossing 0/2π
         // does not look like a full turn.
         double correction = Math.abs(step / (normalizeAngle(next - current + 3.141592653589793) - 3.141592653589793)) * (normalizeAngle(angle - next + 3.141592653589793) - 3.141592653589793);
         // A correction larger than the step that produced it counts as divergence. The search
         // restarts from the original time, shifted an eighth of a period in the search direction.
         if (Math.abs(correction) > Math.abs(step)) {
            long nudge = (long)(periodMillis / 8.0);
            this.timeMillis = start + (!forward ? -nudge : nudge);
            this.cachedDays = Double.MIN_VALUE;
            this.trueLongitude = Double.MIN_VALUE;
            this.meanAnomaly = Double.MIN_VALUE;
            this.eclipticLongitude = Double.MIN_VALUE;
            this.equatorialPoint = null;
            return seekTime(target, angle, periodDays, forward);
         }

         this.timeMillis += (long)correction;
         this.cachedDays = Double.MIN_VALUE;
         this.trueLongitude = Double.MIN_VALUE;
         this.meanAnomaly = Double.MIN_VALUE;
         this.eclipticLongitude = Double.MIN_VALUE;
         this.equatorialPoint = null;
         // Stops once the last correction was at most 60,000 ms (one minute) and returns the
         // adjusted time.
         if (!(Math.abs(correction) > 60000L)) {
            return this.timeMillis;
         }

         // The applied correction and the new angle become the previous point for the next secant
         // step.
         step = correction;
         current = next;
      }
   }
}
