/*
 * Renders a message as indented text by reflecting on its generated accessors. appendMessage finds
 * the set fields and passes each one to appendField. appendField writes one line per value,
 * expands lists and maps, quotes and escapes strings and bytes, and recurses into nested messages
 * with two more spaces of indent. appendIndent writes the padding from a shared array of 80
 * spaces.
 */
package f;

import app.core.ByteStringUtil;
import app.core.Clock2;
import app.core.Expression;
import app.core.MessageLite;
import app.core.StringUtil;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessageLiteToString {
	public static final char[] SPACES = new char[80];

	static {
		Arrays.fill(SPACES, ' ');
	}

	public MessageLiteToString() {
		super();
	}

	public static void appendIndent(StringBuilder builder, int count) {
		int chunk;
		// Writes count spaces in chunks of at most 80; for example, 170 is written as 80, 80 and
		// 10. Zero or a negative count writes nothing.
		while(count > 0) {
			chunk = 80;
			if(count <= 80) {
				chunk = count;
			}

			builder.append(SPACES, 0, chunk);
			count -= chunk;
		}
	}

	// Writes every set field of the message by reflecting on its generated accessors.
	public static void appendMessage(Expression message, StringBuilder builder, int indent) {
		// setters keeps names only, since only their existence matters; hazzers and getters keep
		// the Method to call.
		HashSet setters = new HashSet<>();
		HashMap hazzers = new HashMap<>();
		// A TreeMap makes fields print in alphabetical order of getter name.
		TreeMap getters = new TreeMap<>();
		Method[] declaredMethods = message.getClass().getDeclaredMethods();
		for(Method method : declaredMethods) {
			// Static methods and names shorter than three chars are ignored. has and get methods
			// must be public and take no arguments, while any set method counts.
			if(!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
				if(method.getName().startsWith("set")) {
					setters.add(method.getName());
				}
				else if(Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
					if(method.getName().startsWith("has")) {
						hazzers.put(method.getName(), method);
					}
					else if(method.getName().startsWith("get")) {
						getters.put(method.getName(), method);
					}
				}
			}
		}

		for(Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
			String suffix = ((String) entry.getKey()).substring(3);
			// getFooList returning List prints as field Foo; OrBuilderList getters and a bare
			// getList are excluded.
			if(suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
				Method listGetter = (Method) entry.getValue();
				if(listGetter != null && listGetter.getReturnType().equals(List.class)) {
					appendField(builder, indent, suffix.substring(0, suffix.length() - 4), MessageLite.invokeMethod(listGetter, message));
					continue;
				}
			}

			if(suffix.endsWith("Map") && !suffix.equals("Map")) {
				Method mapGetter = (Method) entry.getValue();
				// Map getters must also be public and not deprecated; getFooMap prints as field
				// Foo.
				if(mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
					appendField(builder, indent, suffix.substring(0, suffix.length() - 3), MessageLite.invokeMethod(mapGetter, message));
					continue;
				}
			}

			// Only settable fields count; a "Bytes" accessor of a string field is skipped.
			if(!setters.contains("set" + suffix) || suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
				continue;
			}

			Method getter = (Method) entry.getValue();
			Method hazzer = (Method) hazzers.get("has" + suffix);
			if(getter == null) {
				continue;
			}

			Object value = MessageLite.invokeMethod(getter, message);
			boolean isDefault;
			// A has method decides presence when one exists; otherwise the value is compared with
			// the zero value of its type.
			if(hazzer != null) {
				isDefault = !(Boolean) MessageLite.invokeMethod(hazzer, message);
			}
			else if(value instanceof Boolean) {
				isDefault = !(Boolean) value;
			}
			else if(value instanceof Integer) {
				isDefault = ((Integer) value).intValue() == 0;
			}
			else if(value instanceof Float) {
				// Raw bits are compared, so -0.0f is not treated as default and is printed.
				isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
			}
			else if(value instanceof Double) {
				isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0L;
			}
			else if(value instanceof String) {
				isDefault = value.equals("");
			}
			else if(value instanceof ByteStringUtil) {
				isDefault = value.equals(ByteStringUtil.EMPTY);
			}
			else if(value instanceof Expression) {
				// A nested message is default only when it is the very instance returned by
				// dispatch(6).
				isDefault = value == ((MessageLite) value).dispatch(6);
			}
			else if(value instanceof Enum) {
				isDefault = ((Enum) value).ordinal() == 0;
			}
			else {
				// Values of any other type are always printed.
				isDefault = false;
			}

			if(!isDefault) {
				appendField(builder, indent, suffix, value);
			}
		}

		app.core.UnknownFieldSet unknownFields = ((MessageLite) message).unknownFields;
		if(unknownFields != null) {
			for(int index = 0; index < unknownFields.count; ++index) {
				// The tag shifted right by three gives the field number; for example, tag 42
				// prints as 5.
				appendField(builder, indent, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
			}
		}
	}

	public static void appendField(StringBuilder builder, int indent, String name, Object value) {
		// Each list element is written as its own field with the same name.
		if(value instanceof List) {
			for(Object element : (List) value) {
				appendField(builder, indent, name, element);
			}

			return;
		}

		if(value instanceof Map) {
			for(Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
				// Each map entry becomes a nested block with key and value fields.
				appendField(builder, indent, name, entry);
			}

			return;
		}

		builder.append('\n');
		appendIndent(builder, indent);
		if(!name.isEmpty()) {
			// Converts the camel-case accessor name to snake case.
			StringBuilder snakeCase = new StringBuilder();
			// The first letter is lowered without an underscore, so FooBar becomes foo_bar;
			// numeric names from unknown fields pass through unchanged.
			snakeCase.append(Character.toLowerCase(name.charAt(0)));
			for(int index = 1; index < name.length(); ++index) {
				char character = name.charAt(index);
				if(Character.isUpperCase(character)) {
					snakeCase.append("_");
				}

				snakeCase.append(Character.toLowerCase(character));
			}

			name = snakeCase.toString();
		}

		builder.append(name);
		String escaped;
		if(value instanceof String) {
			builder.append(": \"");
			// Strings are encoded with StringUtil.CHARSET and escaped as bytes, then wrapped in
			// quotes.
			escaped = Clock2.escapeBytes(new app.core.ByteString(((String) value).getBytes(StringUtil.CHARSET)));
		}
		else if(value instanceof ByteStringUtil) {
			builder.append(": \"");
			escaped = Clock2.escapeBytes((ByteStringUtil) value);
		}
		else {
			if(value instanceof MessageLite) {
				builder.append(" {");
				// Nested messages indent two more spaces, and the closing brace goes back to the
				// current indent.
				appendMessage((MessageLite) value, builder, indent + 2);
			}
			else if(value instanceof Map.Entry) {
				builder.append(" {");
				Map.Entry entry = (Map.Entry) value;
				int childIndent = indent + 2;
				appendField(builder, childIndent, "key", entry.getKey());
				appendField(builder, childIndent, "value", entry.getValue());
			}
			else {
				builder.append(": ");
				// Other values are written in their toString form and need no closing brace.
				builder.append(value);
				return;
			}

			builder.append("\n");
			appendIndent(builder, indent);
			builder.append("}");
			return;
		}

		builder.append(escaped);
		builder.append('"');
	}
}
