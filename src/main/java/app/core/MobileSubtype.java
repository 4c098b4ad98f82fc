package app.core;

/**
 * The mobile network subtype a log event's NetworkConnectionInfo records, beside its network type.
 */
public enum MobileSubtype {
  UNKNOWN_MOBILE_SUBTYPE,
  GPRS,
  EDGE,
  UMTS,
  CDMA,
  EVDO_0,
  EVDO_A,
  RTT,
  HSDPA,
  HSUPA,
  HSPA,
  IDEN,
  EVDO_B,
  LTE,
  EHRPD,
  HSPAP,
  GSM,
  TD_SCDMA,
  IWLAN,
  LTE_CA,
  COMBINED;
}
