/*
 * A JSON reader that resolves string values and a parent key through a Skin. The parent's named
 * resource is applied to the target before the target's own fields are read, so the target's own
 * fields overwrite inherited ones.
 */
package app.core;

public final class ParentReferenceReader extends JsonMapper {
    public final Skin resolver;

    public ParentReferenceReader(Skin beanResolver) {
        this.resolver = beanResolver;
    }

    @Override
    public final boolean canHandle(String key) {
        return key.equals("parent");
    }

    @Override
    public final void readFields(Object target, JsonNode attribute) {
        if (attribute.get("parent") != null) {
            String parentRef = (String) readValue(String.class, null, attribute.get("parent"));
            Class current = target.getClass();
            // walk up the class hierarchy until a parent resource of a matching type is found
            while (true) {
                try {
                    applyResource(this.resolver.get(current, parentRef), target);
                    break;
                } catch (GdxRuntimeException error) {
                    current = current.getSuperclass();
                    if (current == Object.class) {
                        ReadException notFound = new ReadException(ConversionUtils.concatStrings("Unable to find parent resource with name: ", parentRef));
                        throw notFound;
                    }
                }
            }
        }
        super.readFields(target, attribute);
    }

    @Override
    public final Object readValue(Class targetClass, Class elementClass, JsonNode attribute) {
        // A string value for a target type that is not text is treated as a resource name and
        // fetched from the Skin. Null nodes, non-string values and text targets use the default
        // mapping.
        return (attribute == null || !(attribute.value instanceof String) || CharSequence.class.isAssignableFrom(targetClass)) ? super.readValue(targetClass, elementClass, attribute) : this.resolver.get(targetClass, (String) attribute.value);
    }
}
