/*
 * Converts a number into the unit preferred for a usage and region. The constructor resolves the
 * input unit's category and picks unit preferences from ICU's unit preference data, or a single
 * temperature override from the "mu" keyword. Each preference becomes a converter entry with a
 * threshold and precision skeleton. open2 runs after the upstream opener: it picks one entry by
 * comparing the input's magnitude against the thresholds, builds rounding from that entry's
 * skeleton, converts, and writes the converted number back into the source.
 */
package app.core;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UsagePrefsHandler implements StreamOpener {
   public final StreamOpener upstream;
   public final ConverterData converterData;

   public UsagePrefsHandler(Keys k, MeasureUnit measureUnit, String outputMeasureSystem, StreamOpener upstream) {
      this.upstream = upstream;
      MeasureUnitImpl inputMeasureUnitImpl = UnitResolver.resolve(measureUnit.getFullName());
      ConverterData converterData = new ConverterData();
      converterData.units = new ArrayList();
      converterData.entries = new ArrayList();
      TypeLookup helper = new TypeLookup();
      helper.hub = new DataHub(25);
      RegionCodeLookup client = new RegionCodeLookup();
      client.regionTable = new HashMap();
      DataResourceBundle bundleHelper = (DataResourceBundle)BundleLoader.getBundle("com/ibm/icu/impl/data/icudata", "units");
      LocaleRuleParser rules = new LocaleRuleParser();
      HashMap result = rules.rules = new HashMap();
      bundleHelper.load("unitPreferenceData", rules);
      // This is the same map the parser just filled, so the lookups below use the loaded
      // preference table.
      client.regionTable = result;
      String category = helper.typeOf(inputMeasureUnitImpl);
      UnitPreference[] prefs;
      resolved: {
         if ("temperature".equals(category)) {
            String tempUnit = k.getKeywordValue("mu");
            // The short keyword form is expanded to the full unit name before resolving.
            if ("fahrenhe".equals(tempUnit)) {
               tempUnit = "fahrenheit";
            }

            String outputCategory = null;
            if (tempUnit != null) {
               // A unit name that fails to resolve is ignored, which leaves outputCategory null so
               // the regular lookup runs.
               try {
                  outputCategory = helper.typeOf(UnitResolver.resolve(tempUnit));
               } catch (Exception ignored) {
               }
            }

            if (outputCategory != null && category.equals(outputCategory)) {
               // The override applies only when the keyword unit shares the input's category; it
               // carries no threshold or skeleton.
               prefs = new UnitPreference[]{new UnitPreference(tempUnit, (BigDecimal)null, (String)null)};
               break resolved;
            }
         }

         String outputRegion = Keys.regionOf(k, true);
         String usVolumeMetric = k.getKeywordValue("measure");
         Map regionCodes = RegionCodeLookup.REGION_CODES;
         // True only when the measure keyword is a key of REGION_CODES; only then are the
         // preferred units checked against it.
         boolean mcs = regionCodes.containsKey(usVolumeMetric);
         ArrayList fallbacks = new ArrayList();
         fallbacks.add(outputMeasureSystem);

         // Adds each prefix that ends before a hyphen, longest first: "road-person-height" yields
         // road-person-height, road-person, road, then default.
         for (int i = outputMeasureSystem.length() - 1; i >= 0; --i) {
            if (outputMeasureSystem.charAt(i) == '-') {
               fallbacks.add(outputMeasureSystem.substring(0, i));
            }
         }

         if (!outputMeasureSystem.equals("default")) {
            fallbacks.add("default");
         }

         String[] measureSystems = (String[])fallbacks.toArray(new String[0]);
         prefs = null;
         for (String measureSystem : measureSystems) {
            // The first fallback with entries wins; a null result, including one from the region
            // re-query below, moves on to the next fallback.
            prefs = client.findEntries(category, measureSystem, outputRegion);
            if (prefs != null && mcs) {
               DataResourceBundle targetBundleHelper = (DataResourceBundle)BundleLoader.getBundle("com/ibm/icu/impl/data/icudata", "units");
               TargetTableReader client2 = new TargetTableReader();
               HashMap conversionTable = client2.entries = new HashMap();
               targetBundleHelper.load("convertUnits", client2);

               // Falls back to the measure keyword's region when any preferred unit is not allowed for it.
               boolean isLeaf = true;
               for (int i = 0; i < prefs.length; ++i) {
                  UnitPreference plPref = prefs[i];
                  MeasureUnitImpl plImpl = UnitResolver.resolve(plPref.unit);
                  // Every single unit of every preferred unit is checked, and one disallowed unit
                  // is enough to trigger the re-query.
                  Iterator unitIterator = (new ArrayList(plImpl.units)).iterator();

                  while(unitIterator.hasNext()) {
                     SortKey singleUnit = (SortKey)unitIterator.next();
                     FractionValue entry = (FractionValue)conversionTable.get(singleUnit.name);
                     if (!entry.suffix.contains("metric_adjacent") && !entry.suffix.contains(usVolumeMetric)) {
                        isLeaf = false;
                     }
                  }
               }

               if (!isLeaf) {
                  prefs = client.findEntries(category, measureSystem, (String)regionCodes.get(usVolumeMetric));
               }
            }

            if (prefs != null) {
               break;
            }
         }
      }

      // Entries keep preference order, which open2 relies on when it takes the first threshold
      // reached.
      for(int i = 0; i < prefs.length; ++i) {
         UnitPreference up = prefs[i];
         MeasureUnitImpl outputUnit = UnitResolver.resolve(up.unit);
         String precisionSkeleton = up.skeleton;
         // An empty skeleton means no rounding increment; any other skeleton must start with
         // precision-increment, or construction fails.
         if (!precisionSkeleton.isEmpty() && !precisionSkeleton.startsWith("precision-increment")) {
            throw new AssertionError("Only `precision-increment` is allowed");
         }

         converterData.units.add(outputUnit.toMeasureUnit());
         converterData.entries.add(new ItemRecord(inputMeasureUnitImpl, outputUnit, up.threshold, precisionSkeleton, helper.hub));
      }

      this.converterData = converterData;
   }

   @Override
   public final MutableFormatProps open2(Renderable provider) {
      // Upstream runs first, then pending digits are flushed so that getValue reflects them.
      MutableFormatProps mfp = upstream.open2(provider);
      DigitSink source = (DigitSink)provider;
      if (source.dirty) {
         source.flush();
      }
      BigDecimal input = source.getValue();

      ConverterData d = converterData;
      Base estimatedCurrency;
      if (mfp == null) {
         estimatedCurrency = null;
      } else {
         estimatedCurrency = mfp.currency;
      }

      // Picks the first entry whose threshold the input reaches, else the last one.
      ItemRecord best = null;
      Iterator entryIterator = d.entries.iterator();
      while (entryIterator.hasNext()) {
         best = (ItemRecord) entryIterator.next();
         ComplexUnitsConverter compareToDesc = best.model;
         ConverterStep stage = (ConverterStep) compareToDesc.unitsConverters.get(0);
         // Magnitude is used, so -500 and 500 pick the same entry.
         BigDecimal absInput = input.abs();
         BigDecimal comparePower = stage.convert(absInput);
         // Example: if an entry's stage gives 0.5 and its amount is 1, the compare is negative and
         // the next entry is tried; an amount of 0 accepts any input.
         comparePower = comparePower.multiply(ComplexUnitsConverter.ONE_PLUS_ULP);
         int compare = comparePower.compareTo(best.amount);
         if (compare >= 0) {
            break;
         }
      }

      Base formatCurrency;
      // Only a BogusRounder is replaced; any other rounder, or none, passes through unchanged.
      if (estimatedCurrency != null && estimatedCurrency instanceof BogusRounder) {
         BogusRounder inputCurrency = (BogusRounder)estimatedCurrency;
         if (best.label.length() > 0) {
            String precisionSkeleton = best.label;
            if (!precisionSkeleton.startsWith("precision-increment/")) {
               throw new StrictArgumentException("precisionSkeleton is only precision-increment");
            }

            // Takes the text after the first slash, so precision-increment/0.5 gives an increment
            // of 0.5; a non-numeric tail makes BigDecimal throw NumberFormatException.
            String precisionString = precisionSkeleton.substring(precisionSkeleton.indexOf("/") + 1);
            BigDecimal precision = new BigDecimal(precisionString);
            BogusRounder nopContext = Base.NOP_CONTEXT;
            if (precision.compareTo(BigDecimal.ZERO) <= 0) {
               throw new IllegalArgumentException("Rounding increment must be positive and non-null");
            }

            // The new rounder keeps the incoming math context and mode and swaps only the
            // increment.
            Base copy = Base.forDecimal(precision).copy();
            copy.mathContext = inputCurrency.mathContext;
            copy.mode = inputCurrency.mode;
            formatCurrency = copy;
         } else {
            ScaleRounding sr = Base.scaleFor(0, 0);
            Base cp = Base.create(sr, 1, 2, 1, true).copy();
            cp.mathContext = inputCurrency.mathContext;
            cp.mode = inputCurrency.mode;
            formatCurrency = cp;
         }
      } else {
         formatCurrency = estimatedCurrency;
      }

      if (mfp != null) {
         mfp.currency = formatCurrency;
      }

      // Conversion uses the signed input, not its magnitude, with the rounder just chosen.
      ItemSlots slots = best.model.convert(input, formatCurrency);
      mfp.grouping = best.sourceRef.toMeasureUnit();
      mfp.modifiers = slots.items;
      mfp.modifierIndex = slots.capacity;
      // The measure at modifierIndex replaces the source value, so afterwards the source holds the
      // converted number.
      Measure measure = (Measure)mfp.modifiers.get(slots.capacity);
      source.setValue((BigDecimal)measure.number);
      return mfp;
   }
}
