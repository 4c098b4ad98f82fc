/*
 * Npc variant whose constructor passes every argument unchanged to Npc and whose cache is a
 * tree-chop behavior bound to it.
 */
package app.core;

public final class ConfigImpl extends Npc {
   @Override
   public final BaseSprite createCache() {
      TreeChopBehavior behavior = new TreeChopBehavior(this);
      // Each new cache gets its own respawn timer with a 2000 interval.
      behavior.respawnTimer = new IntervalTimer(2000);
      return behavior;
   }

   public ConfigImpl(TimeSpan span, byte b, short s, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, GlyphAttributes attributes, short s1, byte b7, boolean z, boolean z1, ByteBundle bundle, short[] ss, byte[] bs) {
      super(span, b, s, b1, b2, b3, b4, b5, b6, attributes, s1, b7, z, z1, bundle, ss, bs);
   }
}
