package app.core;

/** SKELETON */
public class LicenseState {
}
