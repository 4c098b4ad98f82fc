package app.core;

/**
 * Case tables for switches over {@link WeatherType} and {@link Tier2}.
 */
public abstract class WeatherSwitchMaps {
	/**
	 * Indexed by WeatherType ordinal. A slot left at 0 matches no case; 1 to 9 are the case numbers
	 * the switches read from this table.
	 */
	public static final int[] $SwitchMap$app$core$Weather = new int[WeatherType.values().length];
	public static final int[] lightIndexMap;

	static {
		// Each store has its own try, so a constant that is absent at run time leaves only its own
		// slot at 0.
		try {
			$SwitchMap$app$core$Weather[WeatherType.CLOUDY.ordinal()] = 1;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.RAINY_WEATHER.ordinal()] = 2;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.RAIN_WITH_THUNDER.ordinal()] = 3;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.HEAVY_RAIN_WITH_THUNDER.ordinal()] = 4;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.UNKNOWN_THUNDER.ordinal()] = 5;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.SAND_STORM.ordinal()] = 6;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.STEADY_MIST.ordinal()] = 7;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.STEADY_SNOW.ordinal()] = 8;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			$SwitchMap$app$core$Weather[WeatherType.CUSTOM_SNOW.ordinal()] = 9;
		} catch (NoSuchFieldError _ex) {
		}
		// Sized from a copy of Tier2.ALL and indexed by each side's rank, its place in ALL.
		lightIndexMap = new int[((Tier2[]) Tier2.ALL.clone()).length];
		try {
			lightIndexMap[Tier2.SOUTH.rank] = 1;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.NORTH.rank] = 2;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.WEST.rank] = 3;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			lightIndexMap[Tier2.EAST.rank] = 4;
		} catch (NoSuchFieldError _ex) {
		}
	}
}
