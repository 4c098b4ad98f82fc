package app.core;

/**
 * A map's weather. The renderers pick its effect by ordinal (MapRenderer's switch for the 2D
 * effects, Map3DRenderer's for the particle ones), so the order of the constants is what counts: rain
 * at 3, 5, 13 and 15, overlays at 6 to 8, the sky at 11, the fade at 17; particles from 20 to 28
 * and at 41 and 43 to 45. Slots the code never names keep their number. The six names the
 * weather case table (WeatherSwitchMaps) reads sit where the effects show them: UNKNOWN_THUNDER
 * is the fourth rain (15), SAND_STORM and STEADY_MIST the sand and mist overlays (8 and 6),
 * STEADY_SNOW and CUSTOM_SNOW the snow particles at 23 and 45, CLOUDY the slot after none (1).
 */
public enum WeatherType {
    IN_HOUSE_WEATHER, CLOUDY, WEATHER_2, RAINY_WEATHER, WEATHER_4, RAIN_WITH_THUNDER,
    STEADY_MIST, WEATHER_7, SAND_STORM, WEATHER_9, WEATHER_10, SHADOWED,
    WEATHER_12, HEAVY_RAIN_WITH_THUNDER, WEATHER_14, UNKNOWN_THUNDER, WEATHER_16, WEATHER_17,
    GEN4_NONE, WEATHER_19, WEATHER_20, WEATHER_21, WEATHER_22, STEADY_SNOW,
    WEATHER_24, WEATHER_25, WEATHER_26, WEATHER_27, GEN4_SANDSTORM, GEN4_HEAVY_FOG,
    GREY_HAZE, REGION_GLOW, MATRIX_GLOW, WEATHER_33, WEATHER_34, WEATHER_35,
    WEATHER_36, WEATHER_37, WEATHER_38, WEATHER_39, WEATHER_40, WEATHER_41,
    WEATHER_42, WEATHER_43, WEATHER_44, CUSTOM_SNOW;

    /** The weather a map's data stores by code, its position here; unknown codes give IN_HOUSE_WEATHER. */
    public static WeatherType fromCode(byte code) {
        WeatherType[] all = values();
        return code >= 0 && code < all.length ? all[code] : IN_HOUSE_WEATHER;
    }
}
