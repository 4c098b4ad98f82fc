package app.core;

/** SKELETON */
public class WeatherType {
}
