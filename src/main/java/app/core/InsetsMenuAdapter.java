/*
 * Serves an AppCompatWindowDelegate in three roles. As an insets listener, it replaces the top
 * inset with the one the delegate computes and then lets the view dispatch the result. As a menu
 * close callback, mode 3 asks the host to dismiss the menu, and any other mode finds and closes
 * the matching panel. As a menu open callback, it forwards the open to the window callback.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsMenuAdapter implements WindowInsetsListener, FragmentMarker, CallbackTag, StateCallback
{
    public final int mode;
    public final AppCompatWindowDelegate host;

    public InsetsMenuAdapter(final AppCompatWindowDelegate app, final int p)
    {
        this.mode = p;
        this.host = app;
    }

    @Override
    public final WindowInsetHolder applyWindowInsets(final View view, final WindowInsetHolder windowInsetHolder)
    {
        final int topInset = windowInsetHolder.getTopInset();
        final AppCompatWindowDelegate delegate = this.host;
        final int topInset2 = delegate.computeTopInset(windowInsetHolder, null);
        final WindowInsetHolder with;
        // The insets are rebuilt only when the delegate's top differs from the original; otherwise
        // the holder passes through untouched.
        if (topInset != topInset2)
        {
            final int leftInset = windowInsetHolder.getLeftInset();
            final int rightInset = windowInsetHolder.getRightInset();
            final int bottomInset = windowInsetHolder.getBottomInset();
            WindowInsetsBuilderImpl windowInsetsCompatBuilder;
            // The builder class depends on the SDK level: 34 and up, 30 to 33, 29, or below 29.
            // All four receive the same box.
            if (Build.VERSION.SDK_INT >= 34)
            {
                windowInsetsCompatBuilder = new WindowInsetsBuilder34(windowInsetHolder);
            }
            else
            {
                if (Build.VERSION.SDK_INT >= 30)
                {
                    windowInsetsCompatBuilder = new ChannelWriter(windowInsetHolder);
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= 29)
                    {
                        windowInsetsCompatBuilder = new WindowInsetsBuilder(windowInsetHolder);
                    }
                    else
                    {
                        windowInsetsCompatBuilder = new WindowInsetsBuilderBase(windowInsetHolder);
                    }
                }
            }
            // Left, right and bottom come from the original, and only the top changes; for
            // example, (0,24,0,48) with a computed top of 80 becomes (0,80,0,48).
            windowInsetsCompatBuilder.onMainFlags(InsetsBox.of(leftInset, topInset2, rightInset, bottomInset));
            with = windowInsetsCompatBuilder.getInsetsHolder();
        }
        else
        {
            with = windowInsetHolder;
        }

        final WeakHashMap weakMap = ViewHelper.sViewPropertyCache;

        final WindowInsets insets = with.getPlatformInsets();

        WindowInsetHolder t;

        // A holder without platform insets cannot be dispatched to the view, so it is returned as
        // it is.
        if (insets != null)
        {
            final WindowInsets dispatchApplyWindowInsets = InsetsHelper.applyInsets(view, insets);
            // A new holder is made only when the view's dispatch changed the insets; equal insets
            // reuse the holder.
            if (!dispatchApplyWindowInsets.equals(insets))
            {
                t = WindowInsetHolder.ofView(view, dispatchApplyWindowInsets);
            }
            else
            {
                t = with;
            }
        }
        else
        {
            t = with;
        }

        return t;
    }

    @Override
    public final void notifyChanged(final MenuBuilder menuBuilder, boolean close)
    {
        switch (this.mode)
        {
            default:
                final MenuBuilder rootMenu = menuBuilder.getParentMenu();
                final boolean subMenu;
                // A menu whose parent menu is not itself is treated as a submenu, and its root is
                // used to find the panel.
                if (rootMenu != menuBuilder)
                {
                    subMenu = true;
                }
                else
                {
                    subMenu = false;
                }
                final AppCompatWindowDelegate host = this.host;
                MenuBuilder b;
                if (subMenu)
                {
                    b = rootMenu;
                }
                else
                {
                    b = menuBuilder;
                }
                final ScreenState[] panels = host.panels;
                // When panels is null, the loop does nothing, no panel is found and the close is
                // skipped.
                final int length = (panels != null) ? panels.length : 0;
                ScreenState panel = null;
                for (int idx = 0; idx < length; ++idx)
                {
                    final ScreenState panel2 = panels[idx];
                    if (panel2 != null && panel2.presenter == b)
                    {
                        panel = panel2;
                        break;
                    }
                }

                if (panel != null)
                {
                    if (subMenu)
                    {
                        // For a submenu, the panel's menu is set back to the root before the panel
                        // is always closed with true; a root menu uses the caller's close flag.
                        host.setPanelMenu(panel.scrollPosition, panel, rootMenu);
                        host.closePanel(panel, true);
                    }
                    else
                    {
                        host.closePanel(panel, close);
                    }
                }
                break;
            case 3:
                final AppCompatWindowDelegate host2 = this.host;
                host2.dismissMenu(menuBuilder);
        }
    }

    @Override
    public final boolean canHandle(final MenuBuilder menuBuilder)
    {
        switch (this.mode)
        {
            default:
                // The default mode forwards the open only for a root menu, after the host has set
                // menuInitialized and while the host is not stopped. Both modes return true.
                if (menuBuilder == menuBuilder.getParentMenu() && this.host.menuInitialized)
                {
                    final Window.Callback windowCallback = this.host.window.getCallback();
                    if (windowCallback != null)
                    {
                        final AppCompatWindowDelegate value = this.host;
                        if (!value.stopped)
                        {
                            windowCallback.onMenuOpened(108, menuBuilder);
                        }
                    }
                }
                return true;
            case 3:
                // Mode 3 skips the root, initialized and stopped checks and forwards whenever a
                // callback exists.
                final Window.Callback windowCallback2 = this.host.window.getCallback();
                if (windowCallback2 != null)
                {
                    windowCallback2.onMenuOpened(108, menuBuilder);
                }
                return true;
        }
    }
}
