/*
 * A widget whose lifecycle hooks all do nothing; it only reports its type name,
 * "cellwidgetcontainer".
 */
package app.core;

public final class CellWidgetContainer extends Widget {

    @Override
    public final void onReset() {
    }

    @Override
    public final void onLayoutPass() {
    }

    @Override
    public final String getTypeName() {
        return "cellwidgetcontainer";
    }

    @Override
    public final void onChildAdded(Widget child) {
    }

    @Override
    public final void onMeasure() {
    }

    @Override
    public final void onDetach() {
    }
}
