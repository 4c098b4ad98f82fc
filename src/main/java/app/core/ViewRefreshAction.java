/*
 * Runnable that picks a refresh by action: 0 calls refreshNow, 1 calls refresh(true, true), and
 * any other value calls refresh(false, true).
 */
package app.core;

public final class ViewRefreshAction implements Runnable {
  public final int action;
  
  public final RefreshableView target;
  
  public ViewRefreshAction(final RefreshableView target, final int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        this.target.refreshNow();
        return;
      case 1:
        this.target.refresh(true, true);
        return;
    } 
    this.target.refresh(false, true);
  }
}
