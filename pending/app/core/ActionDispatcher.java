package app.core;


import java.net.HttpURLConnection;
import java.util.function.Consumer;

/**
 * One Consumer serves several actions, and switchingField picks the one accept runs. Each case
 * casts obj, so an object of the wrong type for the selector throws ClassCastException.
 */
public final class ActionDispatcher implements Consumer {

    public ActionDispatcher(int i) {
        this.switchingField = i;
    }

    public final int switchingField;

    public final void accept(Object obj) {
        switch (this.switchingField) {
            case 0: {
                // The timer is only cast. The queued sink does not use it.
                CountdownTimer cou = (CountdownTimer) obj;
                AppState.licenseState.eventQueue.add(new NullBufferSink());
                break;
            }
            case 1:
                ((ChannelCodec) obj).reset();
                break;
            case 2: {
                HttpURLConnection ass = (HttpURLConnection) obj;
                Logger2 logger = DeferredTasks.logger;
                // Both timeouts are 2000 ms, so connecting and each read block for at most two
                // seconds.
                ass.setConnectTimeout(2000);
                ass.setReadTimeout(2000);
                break;
            }
            case 3: {
                MonsterSlot slot = (MonsterSlot) obj;
                int[] statIds = PartyScreen.statIds;
                slot.setDragActive(false);
                break;
            }
            case 4: {
                MonsterSlot slot = (MonsterSlot) obj;
                int[] statIds = PartyScreen.statIds;
                slot.parentSlot = null;
                break;
            }
            case 5: {
                PcSlotNode node = (PcSlotNode) obj;
                int[] statIds = PartyScreen.statIds;
                node.setTooltipVisible(false);
                break;
            }
            case 6: {
                PcSlotNode node = (PcSlotNode) obj;
                int[] statIds = PartyScreen.statIds;
                node.setTooltipVisible(true);
                break;
            }
            case 7: {
                PcSlotNode node = (PcSlotNode) obj;
                ColorValue limit = DialogLayout2.DEFAULT_LIMIT;
                node.setTooltipVisible(false);
                break;
            }
            case 8: {
                MonsterSlot slot = (MonsterSlot) obj;
                ColorValue limit = DialogLayout2.DEFAULT_LIMIT;
                slot.setTooltipVisible(false);
                break;
            }
            case 9: {
                HealthPotionButton button = (HealthPotionButton) obj;
                InternedName dragActive = SlotNode.DRAG_ACTIVE;
                button.setActive(false);
                break;
            }
            // Same action as case 9.
            case 10: {
                HealthPotionButton button = (HealthPotionButton) obj;
                InternedName dragActive = SlotNode.DRAG_ACTIVE;
                button.setActive(false);
                break;
            }
            case 11:
                ((AssetKey) obj).evict();
                break;
            case 12: {
                ActionType cap = (ActionType) obj;
                byte code = cap.code;
                // Cases 12 to 14 register the object in a static table keyed by its own byte
                // field.
                ActionType.registry.put(code, cap);
                break;
            }
            case 13: {
                Priority p = (Priority) obj;
                byte value = p.value;
                Priority.values.put(value, p);
                break;
            }
            case 14: {
                PixelFormat2 format = (PixelFormat2) obj;
                byte size = format.size;
                PixelFormat2.registry.put(size, format);
                break;
            }
            case 15:
                // destroy
                ((Bitmap2) obj).dispose();
                break;
            case 16:
                // destroy
                ((Frame2) obj).texture.dispose();
                break;
            // Any other selector, including a negative one, runs obj as a Runnable.
            default:
                ((Runnable) obj).run();
        }
    }

    /**
     * This consumer runs first, then c.
     */
    public final Consumer andThen(Consumer c) {
        return Consumer.super.andThen(c);
    }
}
