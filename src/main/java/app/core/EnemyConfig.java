/*
 * Immutable set of integer settings for one enemy, filled once by a twenty-argument constructor
 * and read through public final fields.
 */
package app.core;

public class EnemyConfig {
    public final int cooldown;

    public final int damage;

    public final int height;

    public final int lifetime;
    public final int maxLevel;

    public final int minLevel;
    public final int radius;

    public final int repeatCount;

    public final int reward;

    public final int spawnDelay;

    public final int speed;

    public final int tier;

    public final int weight;

    public final int width;

    public final int x0;

    public final int y0;

    /**
     * Arguments are stored by position, not by matching name: startTime fills spawnDelay, xp fills
     * reward, tunnel fills radius, frameDelay fills repeatCount and stat fills tier.
     */
    public EnemyConfig(int x,
                int y,
                int z,
                int wave,
                int width,
                int height,
                int startTime,
                int lifetime,
                int speed,
                int damage,
                int xp,
                int cooldown,
                int iLevelMax,
                int iLevelMin,
                int iEliminate,
                int iReviving,
                int weight,
                int tunnel,
                int frameDelay,
                int stat) {
        this.x0 = x;
        this.y0 = y;
        this.width = width;
        this.height = height;
        this.spawnDelay = startTime;
        this.lifetime = lifetime;
        this.speed = speed;
        this.damage = damage;
        this.reward = xp;
        this.cooldown = cooldown;
        // The thirteenth argument, named iLevelMax, is stored in minLevel, and the fourteenth,
        // named iLevelMin, in maxLevel.
        this.minLevel = iLevelMax;
        this.maxLevel = iLevelMin;
        this.weight = weight;
        this.radius = tunnel;
        this.repeatCount = frameDelay;
        this.tier = stat;
    }
}
