/*
 * Mutable record pairing a fragment with a container id and lifecycle state; both constructors
 * taking a fragment start it RESUMED with previousState equal to state.
 */
package app.core;

public final class FragmentRecord {
  public int flags;
  public int priority;
  public LifecycleState state;
  public LifecycleState previousState;
  public int containerId;
  public Fragment owner;
  public boolean hidden;
  public int index;
  public int requestCode;

  public FragmentRecord() {
  }

  public FragmentRecord(int action, Fragment frag) {
    this.containerId = action;
    this.owner = frag;
    this.hidden = false;
    this.state = LifecycleState.RESUMED;
    this.previousState = this.state;
  }

  /**
   * The where argument is unused; this form differs from the two-argument one only by starting
   * hidden.
   */
  public FragmentRecord(int action, Fragment frag, int where) {
    this.containerId = action;
    this.owner = frag;
    this.hidden = true;
    this.state = LifecycleState.RESUMED;
    this.previousState = this.state;
  }
}
