package com.badlogic.gdx.graphics.g2d.freetype;

/** SKELETON */
public class tq1 {
}
