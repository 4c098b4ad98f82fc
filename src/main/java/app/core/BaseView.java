/*
 * Abstract layout listener base that passes two nulls to its superclass constructor.
 */
package app.core;

public abstract class BaseView extends FrameLayoutBase implements LayoutListener {

    protected BaseView() {
        super(null, null);
    }
}
