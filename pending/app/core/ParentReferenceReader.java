package app.core;

/**
 * Resolves a "parent" attribute to a named resource and applies it to the target before the
 * target's own attributes.
 */
public final class ParentReferenceReader extends AttributeApplierBase {
    public final Context3 resolver;

    public ParentReferenceReader(Context3 beanResolver) {
        this.resolver = beanResolver;
    }

    @Override
    public final boolean canHandle(String key) {
        return key.equals("parent");
    }

    @Override
    public final void applyAttribute(Object target, Attribute attribute) {
        if (attribute.hasAttribute("parent")) {
            // String is a CharSequence, so this takes the base conversion and yields the raw name.
            String parentRef = (String) convertValue(String.class, null, attribute.getAttributeValue("parent"));
            Class current = target.getClass();
            // walk up the class hierarchy until a parent resource of a matching type is found
            while (true) {
                try {
                    applyResource(this.resolver.get(current, parentRef), target);
                    break;
                } catch (AppException2 error) {
                    current = current.getSuperclass();
                    if (current == Object.class) {
                        ResourceNotFoundException notFound = new ResourceNotFoundException(ConversionUtils.concatStrings("Unable to find parent resource with name: ", parentRef));
                        notFound.setLocation(attribute.location.describe());
                        throw notFound;
                    }
                }
            }
        }
        // Runs after any parent resource has been applied.
        super.applyAttribute(target, attribute);
    }

    @Override
    public final Object convertValue(Class targetClass, Class elementClass, Attribute attribute) {
        // A string value is resolved as a resource name unless the target is a CharSequence. Null
        // attributes and non-string values use the base conversion.
        return (attribute == null || attribute.valueType != JsonType.stringValue || CharSequence.class.isAssignableFrom(targetClass)) ? super.convertValue(targetClass, elementClass, attribute) : this.resolver.findResource(targetClass, attribute.getStringValue());
    }
}
