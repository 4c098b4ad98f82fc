/*
 * Adapts an EditText for EmojiCompat. It attaches a text watcher, installs a shared editable
 * factory, and wraps key listeners and input connections. The factory singleton is created once
 * under a lock and shared by every instance. setActive toggles the watcher, first removing its
 * pending init callback from EmojiCompat under the write lock. When the watcher is re-enabled, the
 * selection EmojiCompat reports is restored.
 */
package app.core;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EditTextBridge extends ColorMode {
    public final EditText editText;
    public final EditTextWatcher watcher;

    public EditTextBridge(EditText editText) {
        this.editText = editText;
        this.watcher = new EditTextWatcher(editText);
        editText.addTextChangedListener(this.watcher);
        // Lazily create the shared editable factory
        if (EditableFactoryHolder.instance == null) {
            // The second null check inside the lock keeps two threads that passed the outer check
            // from both creating a factory.
            synchronized (EditableFactoryHolder.LOCK) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder factory = new EditableFactoryHolder();
                    try {
                        // The class is loaded without being initialized. If loading fails,
                        // editableClass is left unset and the factory is still published.
                        EditableFactoryHolder.editableClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    EditableFactoryHolder.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactoryHolder.instance);
    }

    @Override
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Listeners that are already wrapped, null, or NumberKeyListener instances are returned
        // unchanged. Only other listeners get a new wrapper.
        if (keyListener instanceof KeyListenerWrapper) {
            return keyListener;
        } else if (keyListener == null) {
            return null;
        } else if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else {
            return new KeyListenerWrapper(keyListener);
        }
    }

    @Override
    public final void setActive(boolean enabled) {
        // Passing the current state does nothing, so the callback is removed only on a real
        // change.
        if (this.watcher.enabled != enabled) {
            // Before the state flips, the watcher's pending init callback is removed from EmojiCompat
            // under the write lock.
            if (this.watcher.textHelper != null) {
                EmojiCompat config = EmojiCompat.getInstance();
                FilterBase callback = this.watcher.textHelper;
                ArgumentChecks.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = config.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    config.callbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            this.watcher.enabled = enabled;
            // Re-enabling puts back the selection that EmojiCompat currently reports.
            if (enabled) {
                int selectionStart = EmojiCompat.getInstance().getMode();
                EditTextWatcher.restoreSelection(this.watcher.editText, selectionStart);
            }
        }
    }

    @Override
    public final InputConnection wrapInputConnection(InputConnection conn, EditorInfo info) {
        // A connection that is already a DeletingInputConnection is returned as is, so it is never
        // wrapped twice.
        return conn instanceof DeletingInputConnection
                ? conn
                : new DeletingInputConnection(this.editText, conn, info);
    }
}
