/*
 * Unchecked exception thrown when reorder codes cannot be assigned; its four constructors follow
 * RuntimeException's message and cause forms.
 */
package app.core;

public class ReorderException
    extends RuntimeException
{

    private static final long serialVersionUID = -3067399656455755650L;

    public ReorderException()
    {
    }

    public ReorderException(String message)
    {
        super(message);
    }

    public ReorderException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ReorderException(Throwable cause)
    {
        super(cause);
    }

}
