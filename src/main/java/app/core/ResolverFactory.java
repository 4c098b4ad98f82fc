package app.core;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.regex.Pattern;

/**
 * Picks the FieldResolver that reads a setting's text for a @ConfigProperty field: the
 * annotation's propertyTransformer when it names one, else the resolver for the field's type.
 */
public final class ResolverFactory {
    private ResolverFactory() {
    }

    /**
     * transformer is FieldResolver.class when the annotation names none. A type no resolver
     * covers is read as ConfigReader reads it.
     */
    public static FieldResolver createResolver(Class<?> type, Class<?> transformer) {
        if (transformer != null && transformer != FieldResolver.class) {
            return instanceOf(transformer);
        }
        if (type == int.class || type == Integer.class) {
            return IntRangeParser.INSTANCE;
        }
        if (type == short.class || type == Short.class) {
            return ShortRangeParser.INSTANCE;
        }
        if (type == byte.class || type == Byte.class) {
            return ByteRangeParser.instance;
        }
        if (type == long.class || type == Long.class) {
            return LongRangeParser.INSTANCE;
        }
        if (type == double.class || type == Double.class) {
            return RangeParser.PARSER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return BooleanConverter.INSTANCE;
        }
        if (type == char.class || type == Character.class) {
            return CharConverter.INSTANCE;
        }
        if (type == String.class) {
            return IdentityFieldConverter.INSTANCE;
        }
        if (type.isEnum()) {
            return EnumFieldConverter.INSTANCE;
        }
        if (type == File.class) {
            return FileFactory.instance;
        }
        if (type == Class.class) {
            return ClassLoaderResolver.INSTANCE;
        }
        if (type == Duration.class) {
            return DurationConverter.INSTANCE;
        }
        if (type == Pattern.class) {
            return RegexCompiler.INSTANCE;
        }
        if (type == InetSocketAddress.class) {
            return SocketAddressTransformer.INSTANCE;
        }
        return (text, field, min, max) -> ConfigReader.parse(field.getType(), text);
    }

    /** The resolver class's shared instance (its static field of its own type), or a new one. */
    private static FieldResolver instanceOf(Class<?> transformer) {
        try {
            for (Field field : transformer.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == transformer) {
                    field.setAccessible(true);
                    return (FieldResolver) field.get(null);
                }
            }
            return (FieldResolver) transformer.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make resolver " + transformer.getName(), e);
        }
    }
}
