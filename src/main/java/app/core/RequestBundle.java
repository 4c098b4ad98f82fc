/*
 * Mutable request fields. The sort stage of DispatchTask12 fills owner and type.
 */
package app.core;

public final class RequestBundle
{
    public EpisodeType[] children;
    public byte[] data;
    public EpisodeInfo owner;
    public byte type;
}
