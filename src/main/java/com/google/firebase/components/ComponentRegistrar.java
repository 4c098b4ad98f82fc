package com.google.firebase.components;

import java.util.List;

/** A library's registration of the components it provides. */
public interface ComponentRegistrar {

    List getComponents();
}
