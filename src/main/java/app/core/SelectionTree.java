/*
 * Channel codec shown as a titled label and a combo box of named options. The constructor maps
 * each option into a NamedValue and puts a "--" entry with a null payload at index 0, then selects
 * it. read decodes a value and selects the first entry whose payload equals it. write passes the
 * selected payload to the encoder. reset returns to the placeholder, and isBusy reports whether a
 * real option is chosen.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.function.BiConsumer;
import java.util.function.Function;

import java.util.Arrays;
public final class SelectionTree implements ChannelCodec {
   public final Function decoder;
   public final BiConsumer encoder;
   public final ComboBox tree;
   public final TextLabel3 state;

   public SelectionTree(String var1, Object... var2) {
      // The options are passed both as the entries and into the dispatching encoder and decoder
      // built from them.
      this(var1, var2, new ValueMapper2(29), new DispatchingBiConsumer(3, var2), new FunctionDispatcher(2, var2));
   }

   @Override
   public void reset() {
      this.tree.select(0);
   }

   @Override
   public boolean isBusy() {
      // Index 0 is the "--" placeholder, so only a real selection counts as busy.
      return this.tree.selection.index > 0;
   }

   @Override
   public Widget[] getCells() {
      Widget[] var1 = new Widget[]{this.state, this.tree};
      return var1;
   }

   @Override
   public void read(ByteBuffer var1) {
      Object var2 = this.decoder.apply(var1);

      for(int var3 = 0; var3 < ((ObservableList)this.tree.model).count(); ++var3) {
         // Index 0's payload is null, and matching stops at the first equal payload. If nothing
         // matches, the current selection is kept.
         if(var2.equals(((NamedValue)((ObservableList)this.tree.model).items.get(var3)).payload)) {
            this.tree.select(var3);
            break;
         }
      }

   }

   @Override
   public void write(ByteBuffer var1) {
      // With the placeholder selected, the encoder receives a null payload.
      Object var2 = ((NamedValue)this.tree.getSelected()).payload;
      this.encoder.accept(var1, var2);
   }

   @Override
   public boolean isClosed() {
      return true;
   }

    public SelectionTree(String var1, Object[] var2, Function var3, BiConsumer var4, Function var5) {
      NamedValue[] var6 = (NamedValue[])ViewUtils3.toArrayOf(0, Arrays.stream(var2).map(new FunctionDispatcher(3, var3)));
      ObservableList var7 = new ObservableList(var6);
      this.decoder = var5;
      this.encoder = var4;
      NamedValue var8 = new NamedValue((Object)null, "--");
      // The placeholder is inserted straight into items, and the loop that follows then calls each
      // cached listener, if any exist.
      var7.items.add(0, var8);
      ListUpdateListener[] var9 = (ListUpdateListener[])var7.cache;

      if(var9 != null) {
         int var10 = var9.length;

         for(int var11 = 0; var11 < var10; ++var11) {
            var9[var11].onItemRangeRemoved(0, 0);
         }
      }

      this.tree = new ComboBox(var7);
      // The combo box starts on the placeholder, the same state that reset restores.
      this.tree.select(0);
      this.state = KeyFactory.createTitledLabel(var1);
   }
}
