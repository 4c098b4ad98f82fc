package app.core;

/** SKELETON */
public class ReportEntry {
}
