/*
 * Network message that reads a layer id, a flag, a visibility byte and a list of tile slots from
 * its buffer. On apply it replaces the HUD's extra widget with a ScoreboardDialog built from those
 * fields and centers it in the viewport.
 */
package app.core;

public final class MapSyncPacket extends Message2{public int layerId;public byte layerFlag;
public boolean visible;public ItemDescriptor[] components;
public int[] tileIds, tileOffsets;@Override public final void readFields(){
layerId = buffer.getInt();
layerFlag = buffer.get();
visible = (buffer.get() == 1);
int numOfSlots = buffer.get();
tileIds = new int[numOfSlots];
// Each slot holds two ints and a flag byte. An ItemDescriptor follows only when the flag is 1;
// otherwise that component stays null.
tileOffsets = new int[tileIds.length];components = new ItemDescriptor[tileIds.length];for(int i = 0;i < tileIds.length;i++){tileIds[i] = buffer.getInt();
tileOffsets[i] = buffer.getInt();
if(buffer.get() == 1) components[i] = readItemDescriptor();}}
@Override public final void apply(){
GameSession q = getSession();MainHud screen = q.session.hud;if(screen != null){
// replace any open dialog and center the new one on the viewport
Widget dialog = screen.extraWidget;if(dialog != null){dialog.dispose();screen.extraWidget = null;}
screen.addChild(screen.extraWidget = new ScoreboardDialog(screen, layerId, layerFlag, visible, tileIds, tileOffsets, components));
screen.extraWidget.pack();
final Widget window = screen.extraWidget;final Viewport viewport = AppState.gameLoop.viewport;
// pack must run first so that width and height are set. With an 800-wide viewport and a 200-wide
// window, x = 400 - 100 = 300.
window.setPosition((int)viewport.viewWidth / 2 - window.width / 2, (int)viewport.viewHeight / 2 - window.height / 2);}}}
