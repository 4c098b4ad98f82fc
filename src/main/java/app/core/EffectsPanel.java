/*
 * A panel named playereffectsframe that lists status effects inside its dialoglayout container.
 * onInit registers it with ListenerRegistry2 and, when the session has a ticker, calls
 * refreshEffects. refreshEffects empties the listener list and layout, may add a shared effects
 * slot, then lays out up to ten timer entries. onDispose and onVisibilityChanged call updateCounts
 * on each element of listeners, and onDetach unregisters the panel. onReset anchors the panel
 * bottom-left and clears the interactive and autoLayout flags that the constructor set.
 */
package app.core;

import java.util.Comparator;


import java.util.function.Predicate;

public final class EffectsPanel extends WidgetBase2 {

    /**
     * 更新対象となるHUD要素のリスト。
     */
    public final ArrayBase listeners = new ArrayBase();

    /**
     * Filter条件。<br>
     */
    public Predicate visibilityFilter = new FilterPredicate3(15);
    
    /**
     * 効果スロット（未生成の場合はnull）。
     */
    public ItemCountHud effectsSlot;

    /**
     * ダイアログのレイアウト用コンテナ。
     */
    public final EmptyContainer layoutPanel;

    public static final int DEFAULT_INDEX = 0;

    /**
     * コンストラクタ。<br>
     * 名前とレイアウト用コンテナを設定し、コンテナを子として追加する。
     */
    public EffectsPanel() {
        this.setName("playereffectsframe");
        this.layoutPanel = new EmptyContainer();
        this.layoutPanel.setName("dialoglayout");
        this.setOrder(1);
        final PropertyListener propListener = new PropertyListener(this, 3);
        this.addPropertyListener(propListener);
        this.interactive = true;
        this.autoLayout = true;
        this.addChild(this.layoutPanel);
    }

    /**
     * HUD要素リストを全走査して各要素を更新した後、super#onDispose()を呼び出す。
     */
    @Override
    public void onDispose(final DrawContext dh) {
        final ArrayBaseIterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((CountUpdatable) iterator.next()).updateCounts();
        }
        super.onDispose(dh);
    }

    /**
     * 自身をリスナとして登録する。<br>
     * ゲームセッションとそのステータスがある場合は
     * {@link #refreshEffects(StatusRegistry)} を呼び出して表示を最新化する。
     */
    @Override
    public void onInit(final DrawContext dh) {
        final ListenerRegistry2 appPrefs = ListenerRegistry2.INSTANCE;
        appPrefs.addListener(this);
        final GameSession gameRef = AppState.licenseState;
        // The second test runs only once gameRef is non-null, so a missing session or a missing
        // ticker both skip the refresh. The listener is still registered in either case.
        if ( gameRef == null || 
            (( gameRef != null ) && ( gameRef.ticker == null)) ) {
            return;
        }
        final StatusRegistry status = gameRef.ticker;
        this.refreshEffects( status );
    }

    @Override
    public void onDetach(final DrawContext dh) {
        final ListenerRegistry2 appPrefs = ListenerRegistry2.INSTANCE;
        appPrefs.removeListener(this);
    }

    @Override
    public void onReset() {
        super.onReset();
        AppState.initPlatform();
        this.setAnchor(Alignment2.BOTTOMLEFT, 100, 0);
        this.interactive = false;
        this.autoLayout = false;
        this.setOrder(1);
    }

    /**
     * 表示される時はHUD要素を更新してから、super#onVisibilityChanged()を呼び出す。<br>
     * @param visible 表示を有効にするかの真偽値。<br>
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // hidden is checked as well, so a panel flagged hidden skips the count update even when it
        // becomes visible. super is called either way.
        if ((visible && !hidden)) {
            ArrayBaseIterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                CountUpdatable hud = (CountUpdatable) iterator.next();
                hud.updateCounts();
            }
        }
        super.onVisibilityChanged(visible);
    }

    /**
     * 当インスタンスが保持する情報を最新化するメソッド。
     */
    public void refreshEffects(final StatusRegistry status) {
        final ArrayBase listeners = this.listeners;
        // Clearing both the list and the layout model first makes each refresh rebuild from
        // scratch, so repeated calls don't stack duplicate entries.
        listeners.clear();
        final TableWidget2 scroll = this.layoutPanel;
        scroll.model.clear();
        final Widget slot = this.effectsSlot;
        // The slot is detached from any previous parent but kept in effectsSlot, so later
        // refreshes reuse it instead of building a new one.
        if ((slot != null)) {
            final Widget parent = slot.parent;
            if ((parent != null)) {
                parent.removeChild(slot);
            }
        }
        // The slot appears only when the session has pending items, the filter accepts
        // Tag7.kind13, and the BACK_ITEM window holds at least one item.
        if ((AppState.licenseState.hasPendingItems()
            && this.visibilityFilter.test(Tag7.kind13))) {
            final SlotRegistry window = 
                AppState.licenseState.getWindow(Flags.BACK_ITEM);
            if ((window != null && window.itemMap.size() > 0)) {
                if ((this.effectsSlot == null)) {
                    final ItemCountHud obj = new ItemCountHud();
                    obj.lastReady = -1;
                    obj.lastCount = -1;
                    obj.delegate = this;
                    obj.setName("effects-slot");
                    obj.zOrder = 100;
                    obj.setEnabled(true);
                    obj.keepAlive = true;
                    obj.sprite.setRegions(
                        TileCache.instance.lookup( (short) 1542, false));
                    AppState.initPlatform();
                    obj.pulseSize = 48;
                    obj.sprite.setSize(48, 48);
                    obj.setDispatch( new DispatchTask10(6, obj) );
                    this.effectsSlot = obj;
                }
                // Adding the slot to listeners makes its counts refresh together with the other
                // elements on dispose and on visibility changes.
                listeners.add(this.effectsSlot);
                scroll.layoutCell(this.effectsSlot);
            }
        }
        final StatusRegistry timerRegistry = status;
        final ShortKeyHashMap timerEntries = timerRegistry.entries;
        // getClass() throws NullPointerException when entries is null, before the stream is built.
        // The pipeline filters entries, sorts them by an int key, keeps at most 10, maps them and
        // hands each to the panel. With more than ten matches, only the first ten in that order
        // appear.
        timerEntries.getClass();
        (new KeySetView(timerEntries)).stream()
            .filter(new FilterPredicate4(17, this))
            .sorted(Comparator.comparingInt( new IntExtractor(16) ))
            .limit(10L)
            .map(new FunctionDispatcher(4, this))
            .forEach(new ActionConsumer(16, this));
        this.refreshItems();
    }

    /**
     * Events are ignored.
     */
    @Override
    public void onEvent(final SharedLoggerContract evt) {}

    @Override
    public boolean handleInput(final KeyEvent2 ev) {
        return super.handleInput( ev );
    }

}
