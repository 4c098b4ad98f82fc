package app.core;

/** SKELETON */
public class CellData {
}
