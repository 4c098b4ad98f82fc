package app.core;

/**
 * Case tables for switches over {@link Weather} and {@link Tier2}.
 */
public abstract class WeatherSwitchMaps {
	/**
	 * Indexed by Weather ordinal. A slot left at 0 matches no case; 1 to 9 are the case numbers
	 * the switches read from this table.
	 */
	public static final int[] $SwitchMap$app$core$Weather = new int[Weather.values().length];
	public static final int[] lightIndexMap;

	static {
		// Each store has its own try, so a constant that is absent at run time leaves only its own
		// slot at 0.
		try {
			$SwitchMap$app$core$Weather[Weather.CLOUDY.ordinal()] = 1;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.RAINY_WEATHER.ordinal()] = 2;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.RAIN_WITH_THUNDER.ordinal()] = 3;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.HEAVY_RAIN_WITH_THUNDER.ordinal()] = 4;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.UNKNOWN_THUNDER.ordinal()] = 5;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.SAND_STORM.ordinal()] = 6;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.STEADY_MIST.ordinal()] = 7;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.STEADY_SNOW.ordinal()] = 8;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[Weather.CUSTOM_SNOW.ordinal()] = 9;
		} catch (NoSuchFieldError _ex) {
		}
		// Sized from a copy of Tier2.VALUES and indexed by each constant's index field rather than
		// its ordinal.
		lightIndexMap = new int[((Tier2[]) Tier2.VALUES.clone()).length];
		try {
			lightIndexMap[Tier2.TIER_ONE.index] = 1;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.TIER_TWO.index] = 2;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.TIER_THREE.index] = 3;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.TIER_FOUR.index] = 4;
		} catch (NoSuchFieldError _ex) {
		}
	}
}
