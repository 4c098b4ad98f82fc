/*
 * Plain mutable record of one entity's numeric and flag values, a frame container, an alignment
 * owner and an item list. It has no methods. items is the only field initialized, so every other
 * reference starts null.
 */
package app.core;

import java.util.ArrayList;

public final class EntityState {
    public String label;
    public boolean hidden;
    public int radius;
    public int width;
    public boolean flipped;
    public int offset;
    public int lives;
    public ContainerNode frame;
    public int priority;
    public boolean active;
    public int level;
    public int count;
    public int rank;
    public int score;
    public int speed;
    public int energy;
    public int cooldown;
    public final ArrayList items = new ArrayList();
    public int height;
    public int damage;
    public int index;
    public TextAlignment owner;
    public int delay;
}
