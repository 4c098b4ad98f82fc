package app.core;

/** SKELETON */
public class EnumOrdinals2 {
}
