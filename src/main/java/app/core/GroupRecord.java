/*
 * Reads one profile group record from the message buffer and gathers records across messages in a
 * static pending list. readFields decodes a header and a counted list of entries into ShapeParams,
 * then wraps them in ProfileData. apply appends that data, starting a fresh list when first is
 * set. When flagged is set, it turns every pending profile into a ProfileListWidget, which
 * replaces any list widget on the main HUD and is centred in the viewport.
 */
package app.core;

import java.util.ArrayList;

public final class GroupRecord extends Message2 {
   /**
    * The list is created only by a record with first set, so that record has to be applied before
    * the rest of its group.
    */
   public static ArrayList pending;
   public ProfileData data;
   public int id;
   public boolean first;
   public boolean flagged;

   @Override
   public void readFields() {
      this.id = buffer.getInt();
      // A flag byte counts as true only when it is exactly 1; 2 or 255 read as false.
      int firstFlag = this.readUnsignedByte();
      this.first = firstFlag == 1;
      this.flagged = this.readUnsignedByte() == 1;
      byte tier = buffer.get();
      byte kind = buffer.get();
      byte priority = buffer.get();
      // Each entry is read in a fixed order: a code byte, five shorts, a string, then a weight
      // short. The header's kind and priority are copied into every entry.
      int count = this.readCount();
      ShapeParams[] entries = new ShapeParams[count];

      for(int i = 0; i < count; ++i) {
         byte entryCode = buffer.get();
         short x = buffer.getShort();
         short y = buffer.getShort();
         short width = buffer.getShort();
         short height = buffer.getShort();
         short depth = buffer.getShort();
         String label = this.readString();
         short weight = buffer.getShort();
         ShapeParams param = new ShapeParams(kind, priority, entryCode, x, y, width, height, depth);
         param.label = label;
         param.weight = weight;
         entries[i] = param;
      }

      ProfileData data = new ProfileData();
      data.tier = tier;
      data.kind = kind;
      data.priority = priority;
      data.entries = entries;
      this.data = data;
   }

   @Override
   public void apply() {
      if (this.first) {
         pending = new ArrayList();
      }

      // The pending list is not cleared after a flagged record; it persists until the next record
      // with first set.
      pending.add(this.data);
      if (this.flagged) {
         GameSession session = this.getSession();
         int listId = this.id;
         ProfileData[] profiles = (ProfileData[]) pending.toArray(new ProfileData[0]);
         MainHud mainHud = session.session.hud;
         // Without a HUD the data stays pending but no widget is shown.
         if(mainHud == null) return;
         Widget listProfileWidget =  mainHud.listWidget;
           // The old widget is disposed and detached before its replacement is created.
           if(listProfileWidget != null) {
              listProfileWidget.dispose();
              mainHud.listWidget=null;
          }
          ProfileListWidget profileListWidget =new ProfileListWidget(mainHud, listId, profiles);
          mainHud.listWidget=profileListWidget;
          mainHud.addChild(profileListWidget);
           mainHud.listWidget.attach();
           Widget widget = mainHud.listWidget;
           // With a viewport 800 wide and a widget 200 wide, x is 400 - 100 = 300. The view size
           // is cast to int before halving.
           Viewport viewport = AppState.gameLoop.viewport;
           // Centre the list widget in the viewport.
           widget.setPosition((int)viewport.viewWidth / 2 - widget.width / 2, (int)viewport.viewHeight / 2 - widget.height / 2);
      }
   }
}
