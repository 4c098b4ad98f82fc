/*
 * Callback interface that receives a single int index through onIndex.
 */
package app.core;

public interface IndexListener
{
    void onIndex(int index);
}
