/*
 * A service locator that accepts only MessageLite subclasses. For such a class, getService returns
 * what its default instance's dispatch(3) gives, cast to Marker5. Any other class raises
 * IllegalArgumentException, and hasService applies the same subclass test.
 */
package app.core;

public final class MessageInfoFactory
    implements ServiceLocator
{

    @Override
    public final Marker5 getService(Class service)
    {
        if (!MessageLite.class.isAssignableFrom(service))
        {
            throw new IllegalArgumentException("Unsupported message type: ".concat(String.valueOf(service.getName())));
        }
        try
        {
            // Since any Exception is caught, a failed lookup or a failed cast is rethrown as a
            // RuntimeException naming the class.
            return (Marker5)MessageLite.defaultInstanceOf(service.asSubclass(MessageLite.class)).dispatch(3);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to get message info for ".concat(String.valueOf(service.getName())), e);
        }
    }

    @Override
    public final boolean hasService(Class service)
    {
        return MessageLite.class.isAssignableFrom(service);
    }

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();
}
