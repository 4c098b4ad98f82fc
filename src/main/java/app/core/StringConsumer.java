package app.core;


import java.util.function.Consumer;

/**
 * Adapts an EditField to Consumer<String>: every accepted string is inserted into the target
 * field.
 */
public final class StringConsumer implements Consumer<String> {

    /** Fields **/
    // region

    public final int index;
    public final EditField target;

    public StringConsumer(EditField target, int index) {
        this.index = index;
        this.target = target;
    }

    // endregion



    /** Main **/
    // region

    @Override
    public final void accept(String string) {
        String text = string;
        int i = index;

        target.insert(text);
    }

    public final Consumer<String> andThen(Consumer<? super String> consumer) {
        int i = index;

        // Composes through Consumer's default, so this consumer runs first and the given
        // consumer runs after it.
        return Consumer.super.andThen(consumer);
    }

    // endregion

}
