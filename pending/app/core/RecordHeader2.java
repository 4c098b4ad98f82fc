package app.core;

/** SKELETON */
public class RecordHeader2 {
}
