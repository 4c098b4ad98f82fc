package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class App {
    public static App instance;

    public void showAlert(String arg0) {
        
    }

    public MainHud hud;

    public void closeScreen(BattleScreen2 arg0) {
        
    }

    public static boolean hasFocus(App arg0) {
        return false;
    }

    public static App root;

    public Widget widget;

    public static Object overlayManager;

    public static Object stage;

    public void showDialog(ConfirmDialog8 arg0) {
        
    }

    public void showMessage(String arg0) {
        
    }

    public static Logger2 LOG;

    public static App current;

    public static boolean isBlocked(AbstractPanel arg0) {
        return false;
    }

    public static boolean isCovered(Object arg0) {
        return false;
    }

    public static boolean isFocused(GuildWindow arg0) {
        return false;
    }

    public static Object menus;

    public static void initPlatform() {
        
    }

    public static Object config;

    public static GameSession licenseState;

    public static Object gameLoop;

    public static Object session;

    public static BaseGameController activeController;

    public static Object notifier;

    public void showDialog(String arg0, ConfirmDialog8 arg1) {
        
    }

    public static boolean isBusy(MainHud arg0) {
        return false;
    }

    public static Widget ui;

    public static boolean isInputCaptured(InstanceWindow arg0) {
        return false;
    }

    public void show(Widget arg0) {
        
    }

    public void detachChild(Widget arg0) {
        
    }

    public void addChild(Widget arg0) {
        
    }

    public ScheduledTask2 pending;

    public static Widget rootWidget;

    public static Logger2 logger;

    public static void current() {
        
    }

    public static Object graphics;

    public static Widget dialogs;

    public void post(ConfirmDialog8 arg0) {
        
    }

    public void showTagged(String arg0, ConfirmDialog3 arg1) {
        
    }

    public void removeChild(LoginScreen arg0) {
        
    }

    public void hide() {
        
    }

    public void pushDialog(ConfirmDialog arg0) {
        
    }

    public MainHud mainHud;

    public void setBusy(boolean arg0) {
        
    }

    public void setScreen(CharacterSelectScreen arg0) {
        
    }

    public Widget activeWidget;

    public void showKeyedDialog(String arg0, ConfirmDialog8 arg1) {
        
    }

    public static Object toaster;

    public void changeQuality(Quality arg0, TimeSpan arg1, byte arg2) {
        
    }
    public ArrayBase openViews;

    public void hideOverlay() {
        
    }

    public void showToast(String arg0) {
        
    }

    public void attach(Widget arg0) {
        
    }

    public static boolean isModal(App arg0) {
        return false;
    }

    public Object pendingDialog;

    public static boolean getActiveDialog(App arg0) {
        return false;
    }

    public void addDialog(ConfirmDialog7 arg0) {
        
    }

    public Widget upperPanel;

    public Widget leaderPanel;

    public Object screens;

    public void flushPending() {
        
    }

    public ArrayBase openDialogs;

    public ShopScreen screen;

    public LoginScreen loginScreen;

    public static Object output;

    public Object itemView;

    public static Widget rootView;

    public Widget dialog;

    public Object header;

    public Widget popupWidget;

    public void openSettings() {
        
    }

    public void exitGame() {
        
    }

    public void logout() {
        
    }

    public void applyConfig(Quality arg0, TimeSpan arg1, byte arg2) {
        
    }

    public void showError(String arg0) {
        
    }
    public Widget loginWidget;

    public Widget pendingWidget;
    public Object createMenu(int arg0, int arg1, String arg2) {
        return null;
    }
}
