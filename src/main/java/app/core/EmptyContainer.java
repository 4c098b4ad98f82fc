package app.core;

/**
 * The table an effects panel lists its effects in (EffectsPanel.layoutPanel), one row per effect.
 */
public class EmptyContainer extends TableWidget2 {
}
