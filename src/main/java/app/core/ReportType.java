package app.core;

/**
 * ordinal() follows declaration order, so reordering the constants changes their ordinal values.
 */
public enum ReportType {
  CRASHLYTICS,
  PERFORMANCE,
  MATT_SAYS_HI;

  ReportType() {
  }
}
