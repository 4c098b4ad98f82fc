package com.google.android.material.transformation;

import app.core.ViewBehavior;

/**
 * Base of the behaviours that animate a view between its collapsed and expanded forms.
 */
public abstract class ExpandableTransformationBehavior extends ViewBehavior {
}
