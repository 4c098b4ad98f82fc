package app.core;

public class Task4 extends Widget {

    public Task4() {
    }

    public Task4(MainHud arg0, DexState arg1) {
    }

    /** The trainer whose creature the card shows, and its place in the trainer's party. */
    public Unit3 trainer;
    public byte monsterIndex;

    /** The record of the creature shown (its species plays as its cry), and its form. */
    public PetStats selectedUnit;
    public byte position;

    /** The index of the number the species list is sorted by (Unit3.getValue; IntKeyExtractor reads it); nothing sets it yet. */
    public byte key;

    /** Shows the trainer's creature at the party place given. */
    public void showMonster(byte index, Unit3 trainer) {
        this.monsterIndex = index;
        this.trainer = trainer;
    }

    /** Closes the card (TaskRunnable's codes 2 and 3). */
    public void finish() {
        dismiss();
    }
}
