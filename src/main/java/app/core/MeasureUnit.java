/*
 * Registry of measurement units keyed by type and subtype, with unit arithmetic on their parsed
 * forms. The static block first builds the character classes that validate names, then registers
 * the listed units through of(). of() keeps one shared instance per pair in unitsByType under the
 * class lock and picks a handle factory by type. findBySubType loads extra bundle data before it
 * searches. Units built from a MeasureUnitImpl have no type or subtype and take their name from
 * that impl; multiply and reciprocal work on copies of it.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MeasureUnit implements Serializable {
  private static final long serialVersionUID = -1839973855554750484L;
  /**
   * Maps each type string to an inner HashMap from subtype to unit. of and findBySubType read and
   * write it only while holding the MeasureUnit.class lock.
   */
  public static final HashMap unitsByType = new HashMap<>();
  /**
   * Set by loadIcuData so that the bundles are visited at most once per class load.
   */
  public static boolean loaded = false;
  /**
   * of() checks every non-currency type name against this pattern, and subTypePattern does the
   * same for subtypes.
   */
  public static final CharClass typePattern;
  public static final CharClass subTypePattern;
  /**
   * Handle factory for every type other than currency and duration.
   */
  public static final LunarCalendar genericFactory;
  public static final FileHandles currencyFactory;
  /**
   * Handle factory for duration units; the static block casts the units it makes for day, hour and
   * the like to DerivedMeasureUnit.
   */
  public static final LunarCalendar durationFactory;
  /**
   * These fields hold the instances registered under their names, so a later of() call with the
   * same pair returns the same object.
   */
  public static final MeasureUnit percent;
  public static final MeasureUnit permille;
  public static final DerivedMeasureUnit year;
  public static final MeasureUnit meter;
  /**
   * Both are null for units built from a parsed impl.
   */
  public final String type;
  public final String subType;
  /**
   * Parsed form of the unit. It stays null for units built by the two-string constructor, and
   * methods then parse getFullName() each time they need it.
   */
  public MeasureUnitImpl resolved;

  static {
    // Code points 97 to 122 are ASCII a to z, so a type such as "area" passes and "Area" is
    // rejected.
    CharClass lowerCase = new CharClass(97, 122);
    lowerCase.freeze();
    typePattern = lowerCase;
    // Subtypes also allow '-' (45) and the digits 48 to 57, so a name such as "part-per-1e6"
    // passes.
    CharClass subTypeChars = new CharClass(45, 45, 48, 57, 97, 122);
    subTypeChars.freeze();
    subTypePattern = subTypeChars;
    // The factories must be set before the first of() call below, because of() reads them.
    // unitsByType is already set, since its initializer comes earlier in textual order.
    genericFactory = new LunarCalendar(13, null);
    currencyFactory = new FileHandles(14);
    durationFactory = new LunarCalendar(14, null);
    of("acceleration", "g-force");
    of("acceleration", "meter-per-square-second");
    of("angle", "arc-minute");
    of("angle", "arc-second");
    of("angle", "degree");
    of("angle", "radian");
    of("angle", "revolution");
    of("angle", "steradian");
    of("area", "acre");
    of("area", "bu-jp");
    of("area", "cho");
    of("area", "dunam");
    of("area", "hectare");
    of("area", "se-jp");
    of("area", "square-centimeter");
    of("area", "square-foot");
    of("area", "square-inch");
    of("area", "square-kilometer");
    of("area", "square-meter");
    of("area", "square-mile");
    of("area", "square-yard");
    of("concentr", "item");
    of("concentr", "karat");
    of("concentr", "katal");
    of("concentr", "milligram-ofglucose-per-deciliter");
    // A repeated pair finds the instance from its first call in the inner map and registers
    // nothing new.
    of("concentr", "milligram-ofglucose-per-deciliter");
    of("concentr", "millimole-per-liter");
    of("concentr", "mole");
    of("concentr", "ofglucose");
    of("concentr", "part");
    of("concentr", "part-per-1e6");
    of("concentr", "part-per-1e6");
    of("concentr", "part-per-1e9");
    percent = of("concentr", "percent");
    permille = of("concentr", "permille");
    of("concentr", "permyriad");
    of("consumption", "liter-per-100-kilometer");
    of("consumption", "liter-per-kilometer");
    of("consumption", "mile-per-gallon");
    of("consumption", "mile-per-gallon-imperial");
    of("digital", "bit");
    of("digital", "byte");
    of("digital", "gigabit");
    of("digital", "gigabyte");
    of("digital", "kilobit");
    of("digital", "kilobyte");
    of("digital", "megabit");
    of("digital", "megabyte");
    of("digital", "petabyte");
    of("digital", "terabit");
    of("digital", "terabyte");
    of("duration", "century");
    // duration units are expected to be created as DerivedMeasureUnit instances
    DerivedMeasureUnit day = (DerivedMeasureUnit) of("duration", "day");
    of("duration", "day-person");
    of("duration", "decade");
    of("duration", "fortnight");
    // The duration locals are not kept in fields, but the units stay reachable through
    // unitsByType.
    DerivedMeasureUnit hour = (DerivedMeasureUnit) of("duration", "hour");
    of("duration", "microsecond");
    of("duration", "millisecond");
    DerivedMeasureUnit minute = (DerivedMeasureUnit) of("duration", "minute");
    DerivedMeasureUnit month = (DerivedMeasureUnit) of("duration", "month");
    of("duration", "month-person");
    of("duration", "nanosecond");
    of("duration", "night");
    of("duration", "quarter");
    DerivedMeasureUnit second = (DerivedMeasureUnit) of("duration", "second");
    DerivedMeasureUnit week = (DerivedMeasureUnit) of("duration", "week");
    of("duration", "week-person");
    year = (DerivedMeasureUnit) of("duration", "year");
    of("duration", "year-person");
    of("electric", "ampere");
    of("electric", "coulomb");
    of("electric", "farad");
    of("electric", "henry");
    of("electric", "milliampere");
    of("electric", "ohm");
    of("electric", "siemens");
    of("electric", "volt");
    of("energy", "becquerel");
    of("energy", "british-thermal-unit");
    of("energy", "british-thermal-unit-it");
    of("energy", "calorie");
    of("energy", "calorie-it");
    of("energy", "electronvolt");
    of("energy", "foodcalorie");
    of("energy", "gray");
    of("energy", "joule");
    of("energy", "kilocalorie");
    of("energy", "kilojoule");
    of("energy", "kilowatt-hour");
    of("energy", "sievert");
    of("energy", "therm-us");
    of("force", "kilogram-force");
    of("force", "kilowatt-hour-per-100-kilometer");
    of("force", "newton");
    of("force", "pound-force");
    of("frequency", "gigahertz");
    of("frequency", "hertz");
    of("frequency", "kilohertz");
    of("frequency", "megahertz");
    of("graphics", "dot");
    of("graphics", "dot-per-centimeter");
    of("graphics", "dot-per-inch");
    of("graphics", "em");
    of("graphics", "megapixel");
    of("graphics", "pixel");
    of("graphics", "pixel-per-centimeter");
    of("graphics", "pixel-per-inch");
    of("length", "astronomical-unit");
    of("length", "centimeter");
    of("length", "chain");
    of("length", "decimeter");
    of("length", "earth-radius");
    of("length", "fathom");
    of("length", "foot");
    of("length", "furlong");
    of("length", "inch");
    of("length", "jo-jp");
    of("length", "ken");
    of("length", "kilometer");
    of("length", "light-year");
    meter = of("length", "meter");
    of("length", "micrometer");
    of("length", "mile");
    of("length", "mile-scandinavian");
    of("length", "millimeter");
    of("length", "nanometer");
    of("length", "nautical-mile");
    of("length", "parsec");
    of("length", "picometer");
    of("length", "point");
    of("length", "ri-jp");
    of("length", "rin");
    of("length", "rod");
    of("length", "shaku-cloth");
    of("length", "shaku-length");
    of("length", "solar-radius");
    of("length", "sun");
    of("length", "yard");
    of("light", "candela");
    of("light", "lumen");
    of("light", "lux");
    of("light", "solar-luminosity");
    of("magnetic", "tesla");
    of("magnetic", "weber");
    of("mass", "carat");
    of("mass", "dalton");
    of("mass", "earth-mass");
    of("mass", "fun");
    of("mass", "grain");
    of("mass", "gram");
    of("mass", "kilogram");
    of("mass", "microgram");
    of("mass", "milligram");
    of("mass", "ounce");
    of("mass", "ounce-troy");
    of("mass", "pound");
    of("mass", "slug");
    of("mass", "solar-mass");
    of("mass", "stone");
    of("mass", "ton");
    of("mass", "tonne");
    of("mass", "tonne");
    of("power", "gigawatt");
    of("power", "horsepower");
    of("power", "kilowatt");
    of("power", "megawatt");
    of("power", "milliwatt");
    of("power", "watt");
    of("pressure", "atmosphere");
    of("pressure", "bar");
    of("pressure", "gasoline-energy-density");
    of("pressure", "hectopascal");
    of("pressure", "inch-ofhg");
    of("pressure", "kilopascal");
    of("pressure", "megapascal");
    of("pressure", "millibar");
    of("pressure", "millimeter-ofhg");
    of("pressure", "ofhg");
    of("pressure", "pascal");
    of("pressure", "pound-force-per-square-inch");
    of("speed", "beaufort");
    of("speed", "kilometer-per-hour");
    of("speed", "knot");
    of("speed", "light-speed");
    of("speed", "meter-per-second");
    of("speed", "mile-per-hour");
    of("temperature", "celsius");
    of("temperature", "fahrenheit");
    of("temperature", "generic");
    of("temperature", "kelvin");
    of("temperature", "rankine");
    of("torque", "newton-meter");
    of("torque", "pound-force-foot");
    of("volume", "acre-foot");
    of("volume", "barrel");
    of("volume", "bushel");
    of("volume", "centiliter");
    of("volume", "cubic-centimeter");
    of("volume", "cubic-foot");
    of("volume", "cubic-inch");
    of("volume", "cubic-kilometer");
    of("volume", "cubic-meter");
    of("volume", "cubic-mile");
    of("volume", "cubic-yard");
    of("volume", "cup");
    of("volume", "cup-imperial");
    of("volume", "cup-jp");
    of("volume", "cup-metric");
    of("volume", "deciliter");
    of("volume", "dessert-spoon");
    of("volume", "dessert-spoon-imperial");
    of("volume", "dram");
    of("volume", "drop");
    of("volume", "fluid-ounce");
    of("volume", "fluid-ounce-imperial");
    of("volume", "fluid-ounce-metric");
    of("volume", "gallon");
    of("volume", "gallon-imperial");
    of("volume", "hectoliter");
    of("volume", "jigger");
    of("volume", "koku");
    of("volume", "kosaji");
    of("volume", "liter");
    of("volume", "megaliter");
    of("volume", "milliliter");
    of("volume", "osaji");
    of("volume", "pinch");
    of("volume", "pint");
    of("volume", "pint-imperial");
    of("volume", "pint-metric");
    of("volume", "quart");
    of("volume", "quart-imperial");
    of("volume", "sai");
    of("volume", "shaku");
    of("volume", "tablespoon");
    of("volume", "teaspoon");
    of("volume", "to-jp");
  }

  /**
   * Builds an unregistered unit from a copy of a parsed impl. type and subType stay null, so
   * getFullName and toString report the copy's identifier.
   */
  public MeasureUnit(MeasureUnitImpl impl) {
    this.type = null;
    this.subType = null;
    this.resolved = impl.copy();
  }

  /**
   * Visits the "units" table of the English unit bundle and the "codeMap" table of the currency
   * numeric code bundle, each with a ConstraintCollector. The flag is set before loading, so later
   * callers return at once, and a load that throws is not tried again.
   */
  public static synchronized void loadIcuData() {
    if (loaded) {
      return;
    }
    loaded = true;
    DataResourceBundle unitBundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata/unit", "en");
    unitBundle.visitAll("units", new ConstraintCollector(null));
    DataResourceBundle codeBundle = (DataResourceBundle) ResourceBundleBase.loadBundle(DataResourceBundle.defaultClassLoader, "com/ibm/icu/impl/data/icudata", "currencyNumericCodes", false);
    codeBundle.visitAll("codeMap", new ConstraintCollector());
  }

  /**
   * Loads the bundle data first. Then, holding the class lock, it scans each type's inner map in
   * HashMap order and returns the first unit with that subtype, or null when no type has it.
   */
  public static MeasureUnit findBySubType(String subType) {
    loadIcuData();
    synchronized (MeasureUnit.class) {
      for (Map units : (Collection<Map>) unitsByType.values()) {
        if (units.containsKey(subType)) {
          return (MeasureUnit) units.get(subType);
        }
      }
    }
    return null;
  }

  /**
   * Returns the one shared instance for a type and subtype, creating it with the type's factory on
   * the first request. Null arguments throw NullPointerException. Non-currency names must match
   * the patterns, so of("length", "Meter") throws IllegalArgumentException because 'M' is not
   * allowed. Currency names skip validation.
   */
  public static MeasureUnit of(String type, String subType) {
    if (type == null || subType == null) {
      throw new NullPointerException("Type and subType must be non-null");
    }
    if (!"currency".equals(type) && (!typePattern.containsAll(type) || !subTypePattern.containsAll(subType))) {
      throw new IllegalArgumentException("The type or subType are invalid.");
    }
    HandleFactory factory;
    if ("currency".equals(type)) {
      factory = currencyFactory;
    } else if ("duration".equals(type)) {
      factory = durationFactory;
    } else {
      factory = genericFactory;
    }

    MeasureUnit unit;
    synchronized (MeasureUnit.class) {
      HashMap byType = unitsByType;
      Map units = (Map) byType.get(type);
      // The first unit of a type creates that type's inner map.
      if (units == null) {
        units = new HashMap<>();
        byType.put(type, units);
      } else {
        // reuse the type string already held by the registered units
        type = ((MeasureUnit) ((Map.Entry) units.entrySet().iterator().next()).getValue()).type;
      }

      // A repeated request finds the stored unit here, so createHandle runs at most once per pair.
      unit = (MeasureUnit) units.get(subType);
      if (unit == null) {
        unit = factory.createHandle(type, subType);
        units.put(subType, unit);
      }
    }
    return unit;
  }

  /**
   * Serialization writes a key holding the type and subtype in place of this object.
   */
  private Object writeReplace() {
    return new StringPairKey(this.type, this.subType);
  }

  /**
   * Copies this unit's parsed form and adds each single unit of the other, parsing the other from
   * its full name when it has no impl. Complexity 3 on either side throws, and so do two nonzero
   * constant denominators. Otherwise Math.max keeps the larger one, e.g. 0 and 100 give 100.
   */
  public final MeasureUnit multiply(MeasureUnit other) {
    MeasureUnitImpl impl = this.copyResolved();
    MeasureUnitImpl otherImpl = other.resolved;
    if (otherImpl == null) {
      otherImpl = UnitResolver.parse(other.getFullName());
    }

    if (impl.complexity == 3 || otherImpl.complexity == 3) {
      throw new UnsupportedOperationException();
    }

    for (SortKey unit : (ArrayList<SortKey>) otherImpl.units) {
      impl.addUnit(unit);
    }

    long perValue = impl.perValue;
    long otherPerValue = otherImpl.perValue;
    if (perValue != 0L && otherPerValue != 0L) {
      throw new UnsupportedOperationException("Cannot multiply units that both of them have a constant denominator");
    }
    impl.perValue = Math.max(perValue, otherPerValue);
    return impl.toMeasureUnit();
  }

  /**
   * Returns a copy so the caller can change it without touching this unit's resolved impl. A unit
   * with no impl is parsed from its full name instead.
   */
  public final MeasureUnitImpl copyResolved() {
    MeasureUnitImpl impl = this.resolved;
    return impl == null ? UnitResolver.parse(this.getFullName()) : impl.copy();
  }

  /**
   * Only units of complexity 2 are checked, and a nonzero constant denominator makes them throw.
   * Other units go straight to inverting a fresh copy.
   */
  public final MeasureUnit reciprocal() {
    MeasureUnitImpl impl = this.resolved;
    if ((impl == null ? UnitResolver.parse(this.getFullName()) : impl).complexity == 2) {
      MeasureUnitImpl copy = this.copyResolved();
      int complexity = copy.complexity;
      if (complexity != 2 && complexity != 1) {
        throw new UnsupportedOperationException("Constant denominator is only supported for COMPOUND & SINGLE units");
      }

      if (copy.perValue != 0L) {
        throw new UnsupportedOperationException("Cannot take reciprocal of a unit with a constant denominator");
      }
    }

    MeasureUnitImpl inverted = this.copyResolved();
    inverted.invert();
    return inverted.toMeasureUnit();
  }

  /**
   * Compares only full names, so two registry units of different types with the same subtype are
   * equal. A registry unit also equals a parsed unit whose identifier matches its subtype.
   * hashCode uses the same name to stay consistent.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MeasureUnit)) {
      return false;
    }
    return this.getFullName().equals(((MeasureUnit) other).getFullName());
  }

  @Override
  public int hashCode() {
    return this.getFullName().hashCode();
  }

  /**
   * Registry units report their subtype and parsed units their identifier; a null name gives an
   * empty string.
   */
  public final String getFullName() {
    MeasureUnitImpl impl = this.resolved;
    String name;
    if (impl == null) {
      name = this.subType;
    } else {
      name = impl.identifier;
    }
    return name == null ? "" : name;
  }

  /**
   * Unlike getFullName, a registry unit prints its type and subtype joined by a dash, e.g.
   * "length-meter".
   */
  @Override
  public String toString() {
    MeasureUnitImpl impl = this.resolved;
    String name;
    if (impl == null) {
      name = this.type + "-" + this.subType;
    } else {
      name = impl.identifier;
    }
    return name == null ? "" : name;
  }

  /**
   * Registry constructor. resolved stays null, and copyResolved never stores what it parses, so
   * each arithmetic call parses the name again.
   */
  public MeasureUnit(String type, String subType) {
    this.type = type;
    this.subType = subType;
  }
}
