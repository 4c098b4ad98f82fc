package app.core;

/** SKELETON */
public class AccountStore {
}
