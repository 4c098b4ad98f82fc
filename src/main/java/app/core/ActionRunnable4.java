/*
 * Packs a small UI, network or game action into a Runnable so it can be posted and run later. The
 * constructor stores an integer type code, a target object and an integer argument, and run()
 * switches on the type, casts target to the class that case expects and applies the argument to
 * it. The three-argument constructor takes the type code as given, while the Intent constructor
 * fixes type 14. Any code without its own case reaches the default branch, which treats target as
 * an Intent from a file-picker result. A type that does not match the target's class fails with
 * ClassCastException when run() executes, not when the object is built.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import eu.garrivo.client.AndroidLauncher;

import java.util.Collections;

public final class ActionRunnable4 implements Runnable {
    public final int type;
    public final Object target;
    public final int argument;

    /**
     * Parameter order is argument, type, target, which differs from the field order; swapping the
     * first two still compiles because both are int.
     */
    public ActionRunnable4(int argument, int type, Object target) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        int argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ((Stepper) target).advance(argument);
                return;
            case 1:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) target;
                    // If the sheet's view reference has been cleared, the settle request is
                    // dropped instead of failing; otherwise argument is passed as the state to
                    // settle to.
                    View view = (View) behavior.viewRef.get();
                    if (view != null) {
                        behavior.startSettling(view, argument, false);
                    }
                    return;
                }
            case 2:
                {
                    ShopScreen screen = ((BuildTask) target).owner;
                    int currentPage = screen.pager.currentPage();
                    Widget sortLabel = screen.sortLabel;
                    Widget sortMenu = screen.sortMenu;
                    // When the pager already shows the page named by argument, a ShopPageRequest
                    // with value 0 goes out over the license connection, the table is emptied and
                    // both sort controls are disabled; on any other page the sort controls are
                    // re-enabled.
                    if (currentPage == argument) {
                        ClientConnection2 connection = AppState.licenseState.connection;
                        ShopPageRequest payload = new ShopPageRequest();
                        payload.value = 0;
                        connection.sendPacket(payload);
                        screen.fillTable(0, Collections.emptyList(), true);
                        sortMenu.setActive(false);
                        sortLabel.setActive(false);
                    } else {
                        sortMenu.setActive(true);
                        sortLabel.setActive(true);
                    }
                    return;
                }
            case 3:
                {
                    PaletteState palette = (PaletteState) target;
                    // colorEntries and toggleValue are static, so the removal is seen by every
                    // PaletteState; the container is then rebuilt with a fresh palette, or given
                    // an empty Widget while toggleValue is false.
                    PaletteState.colorEntries.remove(argument);
                    palette.container.setContent(PaletteState.toggleValue ? palette.createPalette() : new Widget());
                    return;
                }
            case 4:
                {
                    ActivityHolder holder = (ActivityHolder) target;
                    ((ScrolledList) holder.payload).connection.setPosition(0, 0, argument, 0);
                    ((ScrolledList) holder.payload).connection.flush();
                    // The follow-up task of kind 9 is posted only after the new position, with
                    // argument as its third value, has been set and flushed.
                    ServiceRegistry2.soundPool.post(new DispatchTask24(9, holder));
                    return;
                }
            case 5:
                {
                    UnitStats holder = (UnitStats) target;
                    // argument is narrowed to short, so values outside -32768..32767 wrap; for
                    // example 40000 becomes -25536.
                    AppState.licenseState.sendTargetedPacket(holder.entity, (short) argument);
                    return;
                }
            case 6:
                {
                    ChannelState2 mixer = (ChannelState2) target;
                    // Flips bit argument of enabledMask before applyChannelState acts on that
                    // channel; e.g. mask 0b0101 with argument 1 becomes 0b0111. For argument 8 to
                    // 31 the byte cast drops the bit and the mask stays unchanged.
                    mixer.enabledMask ^= (byte) (1 << argument);
                    mixer.applyChannelState(argument);
                    return;
                }
            case 7:
                ((BreedPanel) target).statValues[1][argument].invalidate();
                return;
            case 8:
                {
                    ValueSelector selector = (ValueSelector) target;
                    selector.select(argument);
                    return;
                }
            case 9:
                {
                    GemPuzzleScreen panel = (GemPuzzleScreen) target;
                    // Records the pick, then rebuilds the label text in the shared textBuffer,
                    // cleared first so text from an earlier pick is not kept.
                    panel.selectedIndex = argument;
                    int choiceId = panel.gemTypes[argument];
                    StringBuilder builder = panel.textBuffer;
                    builder.setLength(0);
                    TextLabel3 label = panel.inputText;
                    Button3 button = panel.backButton;
                    // Picking the gem that is already current adds a second paragraph built from
                    // the display name and the string at the 210000 offset, and disables
                    // backButton; any other pick shows only the 220000-offset string and enables
                    // it.
                    if (choiceId == panel.currentGem) {
                        builder.append(Strings2.get(220000 + choiceId));
                        builder.append("\n\n");
                        builder.append(Strings2.format(8592, panel.gameState.getDisplayName(), Strings2.get(choiceId + 210000)));
                        button.setEnabled(false);
                    } else {
                        builder.append(Strings2.get(choiceId + 220000));
                        button.setEnabled(true);
                    }
                    label.setText3(builder.toString());
                    return;
                }
            case 10:
                {
                    // Enables the toggle widget at index argument exactly when the option button
                    // at the same index is checked, so toggles and options must stay
                    // index-aligned.
                    ToggleList list = (ToggleList) target;
                    ((Widget) list.toggles[argument]).setEnabled(((Button3) list.options.get(argument)).state.isChecked());
                    return;
                }
            case 11:
                {
                    // Same rule as type 10, applied to OptionToggles.
                    OptionToggles toggles = (OptionToggles) target;
                    ((Widget) toggles.toggles[argument]).setEnabled(((Button3) toggles.options.get(argument)).state.isChecked());
                    return;
                }
            case 12:
                ((AmountDialog) target).layout.setValue(argument);
                return;
            case 13:
                {
                    DialogBuilder preset = (DialogBuilder) target;
                    // The running 3D map view shows the preset's lighting for the time bucket
                    // picked (DayCyclePreview's Preview buttons).
                    BaseGameController view = AppState.gameLoop.controller;
                    if (view instanceof AbstractWorldRenderer) {
                        ((AbstractWorldRenderer) view).targetEnv = ((LightColors[]) preset.data)[argument];
                    }
                    return;
                }
            default:
                {
                    Intent intent = (Intent) target;
                    FilePicker picker = AppState.filePicker;
                    AndroidLauncher launcher = picker.launcher;
                    AppLogger log = FilePicker.LOG;
                    // -1 is the only result code handled as success; any other value is reported
                    // as cancelled, with the code appended to both the toast and the log.
                    if (argument == -1) {
                        if (intent != null && intent.getData() != null) {
                            try {
                                // With no pending callback the chosen file is ignored. Persistent
                                // permission is taken only when the callback accepts the file, and
                                // the callback is then cleared so one result is delivered once; if
                                // UriFile or accept throws, the clear is skipped and the callback
                                // stays pending.
                                if (picker.pendingCallback != null) {
                                    UriFile file = new UriFile(launcher, intent.getData());
                                    if (picker.pendingCallback.accept(file)) {
                                        launcher.getContentResolver().takePersistableUriPermission(intent.getData(), 1);
                                    }
                                    picker.pendingCallback = null;
                                }
                            } catch (Exception e) {
                                App app = App.instance;
                                // App.instance may be null, in which case only the log records the
                                // failure.
                                if (app != null) {
                                    app.showToast(Strings2.get(155));
                                }
                                log.error("", e);
                            }
                        } else {
                            App app = App.instance;
                            if (app != null) {
                                app.showToast(Strings2.get(1086));
                            }
                            log.info("File uri not found");
                        }
                    } else {
                        App app = App.instance;
                        if (app != null) {
                            app.showToast(Strings2.get(1085) + " (" + argument + ")");
                        }
                        log.info("User cancelled file browsing: {}", Integer.valueOf(argument));
                    }
                    return;
                }
        }
    }

    /**
     * Builds the file-picker variant: type is fixed at 14, which has no case of its own and so
     * runs the default branch of run().
     */
    public ActionRunnable4(Intent intent, int argument) {
        this.type = 14;
        this.argument = argument;
        this.target = intent;
    }
}
