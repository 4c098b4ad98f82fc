/*
 * Callback for scroll-progress and scroll-limit events, each carrying int arguments.
 */
package app.core;

public interface ScrollListener {

	void notifyProgress(int p_col, int p_row, int p_dir, int p_value);

	void notifyLimit(int p_col, int p_row, int p_dir, boolean p_boolean);
}
