package app.core;

/** SKELETON */
public class UserData {
}
