/*
 * Lists value kinds with the default each starts with: zero of the matching numeric type, false,
 * an empty string, ByteStringUtil.EMPTY, and null for ENUM and MESSAGE.
 */
package app.core;

import java.io.Serializable;

public enum JavaType
{
    INT((Serializable)0), 
    LONG((Serializable)0L), 
    FLOAT((Serializable)Float.valueOf(0.0f)), 
    DOUBLE((Serializable)Double.valueOf(0.0)), 
    BOOLEAN((Serializable)Boolean.FALSE), 
    STRING(""), 
    BYTE_STRING((Serializable)ByteStringUtil.EMPTY), 
    ENUM((Serializable)null), 
    MESSAGE((Serializable)null);
    
    public Object defaultValue;
    
    private JavaType(final Serializable defaultValue) {
        this.defaultValue = defaultValue;
    }
}
