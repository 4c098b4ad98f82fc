/*
 * On each global layout pass, re-checks the popup or monitor that kind selects. Kinds 0 and 1
 * re-show a non-modal menu while its anchor is shown and dismiss it otherwise. Kind 2 shows the
 * spinner popup once and then unregisters. Kind 3 keeps an anchored popup only while its anchor is
 * attached and visible. Any other kind measures the keyboard and notifies a listener when the
 * result changes. The keyboard state lives in static KeyboardMonitor fields, so all monitors share
 * it.
 */
package app.core;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Iterator;

// Global layout listener shared by several popups and the keyboard monitor; kind selects the target type.
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                ExpandableMenu m = (ExpandableMenu) this.target;
                // Only the first target's modal flag is checked; a modal first target leaves the
                // whole menu untouched.
                if (m.isShowing() && !m.targets.isEmpty() && !((TargetRecord) m.targets.get(0)).source.mModal) {
                    View view = m.anchorView;
                    if (view == null || !view.isShown()) {
                        m.dismiss();
                    } else {
                        Iterator<TargetRecord> it = m.targets.iterator();
                        while (it.hasNext()) {
                            TargetRecord overlay = it.next();
                            overlay.source.show();
                        }
                    }
                }
                return;
            }
            case 1: {
                StandardMenuPopup m2 = (StandardMenuPopup) this.target;
                if (!m2.isShowing() || m2.popup.mModal) {
                    return;
                }
                View view2 = m2.shownAnchor;
                if (view2 == null || !view2.isShown()) {
                    m2.dismiss();
                } else {
                    m2.popup.show();
                }
                return;
            }
            case 2: {
                SpinnerView s = (SpinnerView) this.target;
                if (!s.getInternalPopup().isShowing()) {
                    s.popup.show(s.getTextDirection(), s.getTextAlignment());
                }
                ViewTreeObserver vto = s.getViewTreeObserver();
                if (vto != null) {
                    // Removing itself makes this kind run once; the listener is removed only when
                    // an observer is available.
                    vto.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 3: {
                AnchoredPopup a = (AnchoredPopup) this.target;
                View view3 = a.anchorView;
                // getGlobalVisibleRect returns false when no part of the anchor is visible, which
                // dismisses the popup just as a detached anchor does.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(a.mTempRect)) {
                    a.updateAnchor();
                    a.show();
                } else {
                    a.dismiss();
                }
                return;
            }
            // Tracks the on-screen keyboard through the visible display frame.
            default: {
                KeyboardMonitor km = (KeyboardMonitor) this.target;
                if (km.rootView != null) {
                    Point point = new Point();
                    km.activity.getWindowManager().getDefaultDisplay().getSize(point);
                    Rect rect = new Rect();
                    km.rootView.getWindowVisibleDisplayFrame(rect);
                    int orient = km.activity.getResources().getConfiguration().orientation;
                    // Gap below the visible frame: a 1920-pixel display with frame bottom 1200
                    // gives 720.
                    int bottom = point.y - rect.bottom;
                    int left = rect.left;
                    // Absolute value, so the right inset is never negative.
                    int right = Math.abs(point.x - rect.right);
                    if (bottom > 0) {
                        // Configuration orientation 1 is portrait; any other value stores the
                        // height as landscape.
                        if (orient != 1) {
                            KeyboardMonitor.landscapeHeight = bottom;
                        } else {
                            KeyboardMonitor.portraitHeight = bottom;
                        }
                    }
                    // Also true before any height has been recorded in either orientation.
                    boolean visible = bottom > 0 || (KeyboardMonitor.portraitHeight == 0 && KeyboardMonitor.landscapeHeight == 0);
                    // The listener is called only when one of the five values differs from the
                    // last report, so repeated layout passes with the same result send nothing.
                    if (visible != KeyboardMonitor.lastVisible || bottom != KeyboardMonitor.lastBottom || left != KeyboardMonitor.lastLeft || right != KeyboardMonitor.lastRight || orient != KeyboardMonitor.lastOrientation) {
                        KeyboardMonitor.lastVisible = visible;
                        KeyboardMonitor.lastBottom = bottom;
                        KeyboardMonitor.lastLeft = left;
                        KeyboardMonitor.lastRight = right;
                        KeyboardMonitor.lastOrientation = orient;
                        AndroidInput listener = km.listener;
                        if (listener != null) {
                            listener.onKeyboardChanged(visible, bottom, left, right);
                        }
                    }
                }
                return;
            }
        }
    }
}
