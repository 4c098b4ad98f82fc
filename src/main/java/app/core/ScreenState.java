/*
 * Mutable holder of one screen's flags, saved Bundle, views, controller, presenter and counters,
 * with no methods; every field keeps Java's default of false, null or zero until assigned.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public final class ScreenState {
    public boolean isSelected;
    public boolean isExpanded;
    public boolean isPaused;
    public boolean isVisible;
    public boolean isLoading;
    public Bundle savedState;
    public CellModel model;
    public View headerView;
    public View contentView;
    public Controller controller;
    public MenuBuilder presenter;
    public int pageIndex;
    public int scrollPosition;
    public ExpandedMenuPresenter listener;
    public int itemCount;
    public int columnCount;
}
