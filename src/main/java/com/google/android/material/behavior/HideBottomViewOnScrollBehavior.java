package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

import app.core.ViewBehavior;

/**
 * Slides a bottom view out of sight as the content scrolls down and back as it scrolls up; one
 * slide runs at a time.
 */
public class HideBottomViewOnScrollBehavior extends ViewBehavior {
    /** The running slide, null when none runs. */
    public ViewPropertyAnimator currentAnimator;
}
