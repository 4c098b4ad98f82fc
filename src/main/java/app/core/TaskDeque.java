package app.core;

import java.util.ArrayDeque;

/**
 * Queue of the continuations an event loop resumes later, oldest first.
 */
public final class TaskDeque extends ArrayDeque {
    private static final long serialVersionUID = 1L;
}
