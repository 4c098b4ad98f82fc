package app.core;

/**
 * Common base of the tile grids; the grid itself keeps its cells and sizes.
 */
public abstract class GridBase {
}
