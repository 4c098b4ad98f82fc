/*
 * A Runnable that sets the atlas frames of cells[0][index] and cells[1][index] of one JudgeScreen
 * from LayoutLoader.INSTANCE.panels. Type 0 gives both cells panels[1]. Type 1 gives row 0
 * panels[2] and row 1 panels[0], and every other type swaps those two. All inputs are fixed at
 * construction, so running the task again repeats the same update.
 */
package app.core;

public final class StateUpdateTask implements Runnable {
    public final int taskType;
    public final JudgeScreen owner;
    public final int index;

    public StateUpdateTask(JudgeScreen judgeScreen, int index, int taskType) {
        this.taskType = taskType;
        this.owner = judgeScreen;
        this.index = index;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int index = this.index;
        JudgeScreen judgeScreen = this.owner;
        switch (taskType) {
            case 0:
                judgeScreen.cells[0][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[1]);
                judgeScreen.cells[1][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[1]);
                return;
            case 1:
                judgeScreen.cells[0][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[2]);
                judgeScreen.cells[1][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[0]);
                return;
            default:
                judgeScreen.cells[0][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[0]);
                judgeScreen.cells[1][index].model.setAtlasFrames(LayoutLoader.INSTANCE.panels[2]);
                return;
        }
    }
}
