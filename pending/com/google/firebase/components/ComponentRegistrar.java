package com.google.firebase.components;

public interface ComponentRegistrar {
}
