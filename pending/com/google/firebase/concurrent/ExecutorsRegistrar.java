package com.google.firebase.concurrent;

/** SKELETON */
public class ExecutorsRegistrar {
}
