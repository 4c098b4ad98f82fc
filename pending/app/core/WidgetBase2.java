package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class WidgetBase2 extends Widget {
    public void onVisibilityChanged(boolean arg0) {
        
    }

    public boolean hidden;

    public Object Category5;

    public Object Comparator;

    public Object dismissOnSelect;

    public void setTimeoutMillis(int arg0) {
        
    }

    public void setHighlight(Object arg0) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public static InternedName sharedName;

    public void setActive(boolean arg0) {
        
    }

    public void setPending(boolean arg0) {
        
    }

    public Popup popup;

    public Object state;

    public static int selectedIndex;

    public Unit2[] slots;

    public ItemStack item;

    public Object anchor;

    public BaseChildGroup choiceBox;

    public void setStyleName(String arg0) {
        
    }

    public void setContent(Object arg0) {
        
    }

    public void close() {
        
    }

    public Widget handler;

    public Object UiContext;

    public byte index;

    public Object count;

    public Object Callback5;

    public Object TooltipText;

    public boolean isShowing() {
        return false;
    }

    public Object RangeMath;

    public void setFrameType(int arg0) {
        
    }

    public Object movable;

    public Object resizable;

    public void setResizeListener(PropertyListener arg0) {
        
    }

    public void addChild(Object arg0) {
        
    }

    public void refreshPages() {
        
    }

    public void pack() {
        
    }

    public void setCloseListener(Object arg0) {
        
    }

    public void setMinimumSize(int arg0, int arg1) {
        
    }

    public int width;

    public int height;

    public void setPosition(int arg0, int arg1) {
        
    }

    public TerrainType mode;

    public void setTitle(String arg0) {
        
    }

    public Object sliderSeven;

    public void buildLayout() {
        
    }

    public void refreshCounts() {
        
    }

    public void resetPosition() {
        
    }

    public void setDock(Alignment2 arg0, int arg1, int arg2) {
        
    }

    public void restorePosition() {
        
    }

    public boolean isDocked() {
        return false;
    }

    public void getOuterHeight() {
        
    }

    public void setVisible(boolean arg0) {
        
    }

    public Object buttons;

    public Object listPanel;

    public Object scroll;

    public boolean enabled;

    public Object focusable;

    public void setColumns(int arg0) {
        
    }

    public void addPropertyListener(PropertyListener arg0) {
        
    }

    public void updateStyleName(Object arg0) {
        
    }

    public Object IconSet;

    public void layoutChildren() {
        
    }

    public Object ListUtils2;

    public void fillParent() {
        
    }

    public void postTask(DispatchRunnable5 arg0) {
        
    }

    public void setFrameStyle(Object arg0) {
        
    }

    public void addView(Widget arg0) {
        
    }

    public void resetLayout() {
        
    }

    public Object scrollOffset;

    public void queueTask(DispatchRunnable5 arg0) {
        
    }

    public Object backdrop;

    public void setName(String arg0) {
        
    }

    public void setExtent(int arg0, int arg1) {
        
    }

    public int posX;

    public int posY;

    public Object DelayedTasks;

    public Object GameState;

    public Object MapTypes;

    public Object CommandBus;

    public Object GameDataKt;

    public void setStyle(Object arg0) {
        
    }

    public Object UiHelper;

    public Object LineupKind;

    public void refreshSliders() {
        
    }

    public void rebuildLayout() {
        
    }

    public void setOrientation(int arg0) {
        
    }

    public Object closable;

    public void setStyleId(String arg0) {
        
    }

    public Object listener;

    public void clearChildren() {
        
    }

    public Object header;

    public void refreshButtons() {
        
    }

    public Object Screen2;

    public SelectionController states;

    public int x;

    public int y;

    public Object SpriteFactory;

    public Object FloatMath;

    public Object defaultText;

    public Object Ids;

    public Object StyleTable;

    public boolean isShown() {
        return false;
    }

    public Object LayoutUtils;

    public Object ItemIds;

    public Object MoveTarget;

    public Object MoveRegistry;

    public Object WindowTracker;

    public void setDismissHandler(CloseOrFlushTask arg0) {
        
    }

    public void setSpacing(int arg0) {
        
    }

    public Object CommonUtils;

    public void resize(int arg0, int arg1) {
        
    }

    public void removeChild(Object arg0) {
        
    }

    public void setInsets(int arg0, int arg1, int arg2, int arg3) {
        
    }

    public Object TabPane;

    public Object EpisodeCatalog;

    public Object FrameSizes;

    public void invalidateLayout() {
        
    }

    public boolean isFocusNavigation() {
        return false;
    }

    public void setTaskGraph(TaskGraph arg0) {
        
    }

    public Object Strings3;

    public void setCloseAction(ActionTask13 arg0) {
        
    }

    public Object ListSorter;

    public void setMaxSize(int arg0, int arg1) {
        
    }

    public void setListener(ActionTask8 arg0) {
        
    }

    public void setStyleClass(String arg0) {
        
    }

    public void setColumnCount(int arg0) {
        
    }

    public Object BufferChecks;

    public void addRootPanel(TableWidget2 arg0) {
        
    }

    public void applyLayout() {
        
    }

    public void addOpenAction(DeferredAction12 arg0) {
        
    }

    public void setDepth(int arg0) {
        
    }

    public Object dismissable;

    public Object TextStyle2;

    public Object MoveIcons;

    public void invalidate() {
        
    }

    public void clearFocus() {
        
    }

    public byte layer;

    public void setLayer(int arg0) {
        
    }

    public void applyStyle() {
        
    }

    public void setText(String arg0) {
        
    }

    public void setFlags(int arg0) {
        
    }

    public void attachGraph(TaskGraph arg0) {
        
    }

    public Widget actionBar;

    public void dismiss() {
        
    }

    public Runnable confirmAction;

    public Object bounds;

    public BrokerWindow host;

    public int controller;

    public ActionButton button;

    public void setFrameMode(int arg0) {
        
    }

    public void setTheme(String arg0) {
        
    }

    public Widget modal;

    public void onBack() {
        
    }

    public Object GameAssets;

    public Object PixelFormat;

    public Object SceneBuilder21;

    public Object ListenerFactory;

    public Object FrameClock;

    public Object dismissed;

    public void startCountdown(int arg0) {
        
    }

    public void dispose() {
        
    }

    public static int INITIAL;

    public void setReleaseAction(ActionTask22 arg0) {
        
    }

    public void setRoot(Background arg0) {
        
    }

    public void buildContent() {
        
    }

    public Object InputBindings;

    public void scrollPage() {
        
    }

    public void scrollBy(int arg0, boolean arg1) {
        
    }

    public void setOnClose(ActionTask4 arg0) {
        
    }

    public void focusPrevious() {
        
    }

    public void focusNext(int arg0, boolean arg1) {
        
    }

    public Object warning;

    public void setLayoutMode(int arg0) {
        
    }

    public Object LogProvider;

    public Object Message2;

    public Object PartyState;

    public Object AssetContext;

    public Object SpriteCache;

    public Object TileSpriteCache;

    public void goBack() {
        
    }

    public Quality ONE;

    public Quality HIGH;

    public Quality MEDIUM;

    public Quality ULTRA;

    public void addWidget(Widget arg0) {
        
    }

    public Object FocusManager;

    public Object AnimationTables;
    public void onDispose(DrawContext dh) {
        
    }
    public void onInit(DrawContext dh) {
        
    }
    public void onDetach(DrawContext dh) {
        
    }
    public void onReset() {
        
    }
    public void onEvent(SharedLoggerContract evt) {
        
    }
    public void attachState(DrawContext canvasDrawer) {
        
    }
    public void detachState(DrawContext canvasDrawer) {
        
    }
    public void paintContent(DrawContext dh) {
        
    }
    public void onVisibilityChange(boolean onScreen) {
        
    }
    public void onRefresh(DrawContext context) {
        
    }
    public void sendPacket(short src, TimeSpan tgt, TimeSpan value, short slot, byte action) {
        
    }
    public void handleSignal(short value, PetStats stats) {
        
    }
    public boolean handleKey(KeyEvent2 event) {
        return false;
    }
    public void onItemsChanged(DrawContext context) {
        
    }
    public void onPageChanged() {
        
    }
    public boolean onKeyEvent(Event2 ev) {
        return false;
    }
    public void setupLayout() {
        
    }
    public boolean removeView(Widget w) {
        return false;
    }
    public boolean handleKeyEvent(Event2 e) {
        return false;
    }
    public void update(DrawContext batch) {
        
    }
    public void layout() {
        
    }
    public boolean onInput(Event2 keyEvent) {
        return false;
    }
    public void onResized(DrawContext context) {
        
    }
    public void onHide() {
        
    }
    public void updateScroll(RenderContext context) {
        
    }
    public void refreshAssets() {
        
    }
    public void drawOverlay(RenderContext context) {
        
    }
    public boolean handleInput(KeyEvent2 event) {
        return false;
    }
    public void onAttached(DrawContext context) {
        
    }
    public void onResume(DrawContext context) {
        
    }
    public void onShow(DrawContext e) {
        
    }
    public void layoutContents() {
        
    }
    public void onOpen( DrawContext context ) {
        
    }
    public void updateLayout() {
        
    }
    public void refreshLayout() {
        
    }
    public void onLayoutChanged(DrawContext info) {
        
    }
    public void render(DrawContext context) {
        
    }
    public void onShown(DrawContext context) {
        
    }
    public void onSnapshot(SharedLoggerContract contract) {
        
    }
    public boolean onKeyPressed(Event2 event) {
        return false;
    }
    public void onAttach(DrawContext context) {
        
    }
    public void clampPosition() {
        
    }
    public void onPreUpdate( DrawContext dh ) {
        
    }
    public void onClose( DrawContext dh ) {
        
    }
    public void keepOnScreen() {
        
    }
    public void onLayout() {
        
    }
    public void onTick(SharedLoggerContract tick) {
        
    }
    public void layoutContent() {
        
    }
    public void paint(DrawContext ctx) {
        
    }
    public void draw(DrawContext dh) {
        
    }
    public void updateProgress(DrawContext di) {
        
    }
}
