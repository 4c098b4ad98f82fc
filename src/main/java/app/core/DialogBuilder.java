/*
 * Holds one untyped data object and one int tag, and the methods read them as different shapes, so
 * an instance only works with the methods that match how it was built. The int constructor picks
 * the data shape by kind (a task table, an int array, typed arrays or a default value). The
 * Context constructor builds AlertParams plus a theme id for buildDialog, and the two-argument
 * constructor takes both as given. As a task table, addTask inserts named runnables counted by
 * tag, and applyToSlot looks them up by name to run them on key events. Other methods use tag as a
 * state, an axis, a slot index, a running hash or a best index.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.RecycleListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Iterator;

public final class DialogBuilder implements ViewFilter, IndexedIteratorConsumer, LifecycleListener, EqualityChecker, Tag4 {

    /**
     * Untyped payload whose runtime class depends on the constructor; each method casts it to the
     * one type it expects, so a mismatched call fails with ClassCastException.
     */
    public Object data;
    /**
     * Multipurpose int: the entry count for addTask, the theme id for buildDialog, 0 for
     * horizontal in the decorated-edge methods, an array index, or an accumulator.
     */
    public int tag;


    /**
     * Leaves data null and tag 0.
     */
    public DialogBuilder() {
    }

    public static DialogBuilder createDefault() {
        return new DialogBuilder(3);
    }

    public DialogBuilder(int i, Object o) {
        this.data = o;
        this.tag = i;
    }

    /**
     * Kinds 8, 9 and 10 allocate arrays and leave tag at 0. Any kind not listed here, including 3
     * from createDefault, stores ProtoIntegerType.DEFAULT.
     */
    public DialogBuilder(int i) {
        switch (i) {
            case 4:
                data = null;
                tag = 0;
                return;
            case 5:
                data = new int[32];
                tag = 0;
                return;
            case 8:
                data = new NamedRunnable[16];
                return;
            case 9:
                data = new IndexedEntry2[8];
                return;
            case 10:
                data = new TypedValue2[16];
                return;
        }
        data = ProtoIntegerType.DEFAULT;
    }

    // Maps minutes since midnight to a time-of-day slot index.
    public static int toBucket(int i) {
        // Example: 585 (09:45) is not below 360, 390 or 420 but is below 600, so it returns 4;
        // values of 1380 or more return 0, so results always lie in 0..14.
        return i < 360 ? 1 : i < 390 ? 2 : i < 420 ? 3 : i < 600 ? 4 : i < 690 ? 5 : i < 720 ? 6 : i < 930 ? 7 : i < 960 ? 8 : i < 1020 ? 9 : i < 1080 ? 10 : i < 1110 ? 11 : i < 1200 ? 12 : i < 1260 ? 13 : i < 1380 ? 14 : 0;
    }

    /**
     * Clears the SlotAnimator state slot indexed by tag; data must be a SlotAnimator.
     */
    @Override
    public void onStart() {
        ((SlotAnimator) this.data).slotStates[tag] = null;
    }

    /**
     * Pushes tag as the BottomSheetBehavior state and always reports the view as accepted.
     */
    @Override
    public boolean accept(View viewCropImg) {
        ((BottomSheetBehavior) this.data).setState(tag);
        return true;
    }

    /**
     * Requires data to be a ProtoIntegerType, as the int constructor sets for unlisted kinds.
     */
    public DialogSnapshot snapshot() {
        return new DialogSnapshot(this.tag, (ProtoIntegerType) this.data);
    }

    /**
     * Keeps the iterator with the highest index seen so far; any index not above the current tag
     * is ignored, so the first of tied calls wins.
     */
    @Override
    public void visitRemaining(int i, Iterator it) {
        if (i > tag) {
            tag = i;
            data = it;
        }
    }

    @Override
    public boolean areEqual(Object obj, Object obj2) {
        // Accumulates the XOR of both hash codes into tag, counting null as 0, and never reports a
        // mismatch, so repeated calls build up a running hash; overflow just wraps.
        tag += (obj == null ? 0 : obj.hashCode()) ^ (obj2 == null ? 0 : obj2.hashCode());
        return true;
    }

    @Override
    public void onEnd() {
    }

    public boolean applyToSlot(KeyEvent2 inputEvent2, String str) {
        NamedRunnable findNode = (NamedRunnable) ChainedEntry.findNode((NamedRunnable[]) this.data, str);
        if (findNode != null) {
            int i = inputEvent2.type;
            int i2 = findNode.id;
            // Bit 2 of the node id enables type 10 events, bit 1 enables type 9 events, and bit 4
            // also lets repeated type 9 events through; for example id 1 runs on a first type 9
            // event but not on its repeats.
            if ((i == 10 && (i2 & 2) != 0) || (i == 9 && (i2 & 1) != 0 && (!inputEvent2.isRepeat() || (i2 & 4) != 0))) {
                findNode.runAction();
            }
            // Returns true whenever a node with that name exists, even if its flags block the
            // action.
            return true;
        }
        return false;
    }

    public AppAlertDialog buildDialog() {
        // tag is the theme id resolved by the Context constructor.
        AppAlertDialog dialog = new AppAlertDialog(((AlertParams) data).context, this.tag);
        AlertParams params = (AlertParams) data;
        View view = params.customView;
        AlertDialogHelper controller = dialog.controller;
        // A custom view takes the place of the title and icon, which are applied only when there
        // is none.
        if (view != null) {
            controller.customContentView = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.messageView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                controller.icon = drawable;
                controller.checkedItem = 0;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        if (params.adapter != null) {
            View inflate = params.inflater.inflate(controller.listLayoutResId, (ViewGroup) null);
            RecycleListView recycleListView = (RecycleListView) inflate;
            // The cancelable flag selects the multi-choice item layout and, below, choice mode 1
            // (single choice).
            int i = params.cancelable ? controller.multiChoiceLayoutResId : controller.listItemLayoutResId;
            ListAdapter listAdapter = params.adapter;
            if (listAdapter == null) {
                listAdapter = new StableIdArrayAdapter(params.context, i, android.R.id.text1, null);
            }
            controller.listAdapter = listAdapter;
            controller.checkedItemPosition = params.checkedItem;
            // Item clicks are wired only when a positive listener exists.
            if (params.positiveListener != null) {
                recycleListView.setOnItemClickListener(new ItemClickListener(params, 0, controller));
            }
            if (params.cancelable) {
                recycleListView.setChoiceMode(1);
            }
            controller.listView = recycleListView;
        }
        // The dialog is always cancelable, including by an outside touch, and any earlier cancel
        // or dismiss listeners are cleared.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = ((AlertParams) data).keyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * Tag 0 measures horizontally and any other tag vertically; for example right 100, inset 4 and
     * margin 8 give 112.
     */
    public int getDecoratedEnd(View view) {
        int i = tag;
        switch (i) {
            case 0:
                AnchoredLayoutParams layoutParams = (AnchoredLayoutParams) view.getLayoutParams();
                return view.getRight() + ((AnchoredLayoutParams) view.getLayoutParams()).insets.right + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
            default:
                AnchoredLayoutParams layoutParams2 = (AnchoredLayoutParams) view.getLayoutParams();
                return view.getBottom() + ((AnchoredLayoutParams) view.getLayoutParams()).insets.bottom + ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
        }
    }

    /**
     * Mirrors getDecoratedEnd for the start edge: left 50, inset 4 and margin 8 give 38.
     */
    public int getDecoratedLeft(View view) {
        int i = tag;
        switch (i) {
            case 0:
                AnchoredLayoutParams layoutParams = (AnchoredLayoutParams) view.getLayoutParams();
                return (view.getLeft() - ((AnchoredLayoutParams) view.getLayoutParams()).insets.left) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
            default:
                AnchoredLayoutParams layoutParams2 = (AnchoredLayoutParams) view.getLayoutParams();
                return (view.getTop() - ((AnchoredLayoutParams) view.getLayoutParams()).insets.top) - ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin;
        }
    }

    /**
     * Requires the kind-8 task table; tag counts the stored tasks and is passed to
     * ChainedEntry.resize before it is incremented, then the new node goes into the returned
     * array.
     */
    public void addTask(int i, Runnable runnable, String str) {
        NamedRunnable[] resize = (NamedRunnable[]) ChainedEntry.resize((NamedRunnable[]) this.data, this.tag);
        this.tag++;
        this.data = resize;
        ChainedEntry.insertNode(resize, new NamedRunnable(i, runnable, str));
    }

    /**
     * Needs a LightColors array of at least 15 entries, since toBucket can return 14; at 21:30 the
     * 1290 minutes give index 14.
     */
    public LightColors pickSlotForNow() {
        TimeOfDayTracker tracker = TimeOfDayTracker.INSTANCE;
        int minutes = tracker.getHour() * 60;
        return ((LightColors[]) this.data)[toBucket(tracker.getMinute() + minutes)];
    }

    public DialogBuilder(Context context) {
        // Resolves the theme twice, first from 0 and then from that result; tag keeps the first
        // result, while the wrapper context uses the second.
        int resolveDialogTheme = AppAlertDialog.resolveDialogTheme(context, 0);
        this.data = new AlertParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, resolveDialogTheme)));
        this.tag = resolveDialogTheme;
    }

}
