/*
 * Writes values as JSON through Android's JsonWriter. The field methods write a name and then a
 * value. writeValue picks an encoding from the value's runtime type and recurses into arrays,
 * collections and maps. Objects are handed to adapters, which receive this writer and write their
 * own fields back through it. writeField uses skipNulls to decide whether a null field is written
 * as null or left out.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonObjectWriter implements StreamWriter, ValueWriter {
	/**
	 * This flag is final and set true by the constructor; checkOpen throws IllegalStateException
	 * only when it is false.
	 */
	public final boolean open;
	public final JsonWriter writer;
	public final Map objectAdapters;
	public final Map mapAdapters;
	public final Settings2 fallbackAdapter;
	public final boolean skipNulls;

	public JsonObjectWriter(Writer writer, HashMap objectAdapters, HashMap mapAdapters, Settings2 fallbackAdapter, boolean skipNulls) {
		this.open = true;
		this.writer = new JsonWriter(writer);
		this.objectAdapters = objectAdapters;
		this.mapAdapters = mapAdapters;
		this.fallbackAdapter = fallbackAdapter;
		this.skipNulls = skipNulls;
	}

	/**
	 * Each named write checks the open flag, writes the field name from the descriptor, then the
	 * value, and returns this for chaining.
	 */
	@Override
	public final StreamWriter writeLong(FieldDescriptor info, long value) throws IOException {
		String fieldName = info.name;
		checkOpen();
		JsonWriter writer2 = this.writer;
		writer2.name(fieldName);
		checkOpen();
		writer2.value(value);
		return this;
	}

	@Override
	public final StreamWriter writeBoolean(FieldDescriptor info, boolean value) throws IOException {
		String keyName = info.name;
		checkOpen();
		JsonWriter w3 = this.writer;
		w3.name(keyName);
		checkOpen();
		w3.value(value);
		return this;
	}

	/**
	 * The type checks run in order, so a Number is written as a number before any other check, and
	 * a class with a registered adapter is handled by that adapter even if it is an enum.
	 */
	public final JsonObjectWriter writeValue(Object value) throws IOException {
		JsonWriter json = this.writer;
		if (value == null) {
			json.nullValue();
			return this;
		}
		if (value instanceof Number) {
			Number number = (Number) value;
			json.value(number);
			return this;
		}
		boolean isArray = value.getClass().isArray();
		if (isArray) {
			if (value instanceof byte[]) {
				byte[] byteArray = (byte[]) value;
				checkOpen();
				// Flag 2 is Base64.NO_WRAP, which gives one unbroken string; the bytes 1, 2, 3
				// become "AQID".
				json.value(Base64.encodeToString(byteArray, 2));
			} else {
				json.beginArray();
				if (value instanceof int[]) {
					int[] intArray = (int[]) value;
					int intLen = intArray.length;
					int it = 0;
					while (it < intLen) {
						int item = intArray[it];
						json.value(item);
						++it;
					}
				} else if (value instanceof long[]) {
					long[] longArray = (long[]) value;
					int longLen = longArray.length;
					int it2 = 0;
					while (it2 < longLen) {
						long item2 = longArray[it2];
						checkOpen();
						json.value(item2);
						++it2;
					}
				} else if (value instanceof double[]) {
					double[] doubleArray = (double[]) value;
					int doubleLen = doubleArray.length;
					int it3 = 0;
					while (it3 < doubleLen) {
						double d = doubleArray[it3];
						json.value(d);
						++it3;
					}
				} else if (value instanceof boolean[]) {
					boolean[] boolArray = (boolean[]) value;
					int boolLen = boolArray.length;
					int it4 = 0;
					while (it4 < boolLen) {
						boolean flag = boolArray[it4];
						json.value(flag);
						++it4;
					}
				} else if (value instanceof Number[]) {
					// Boxed-number elements recurse, so a null element is written as null.
					Number[] numArray = (Number[]) value;
					int numLen = numArray.length;
					int it5 = 0;
					while (it5 < numLen) {
						Number num = numArray[it5];
						this.writeValue(num);
						++it5;
					}
				} else {
					// Any other array is treated as Object[], so nested arrays recurse one level
					// per call.
					Object[] objArray = (Object[]) value;
					int objLen = objArray.length;
					int it6 = 0;
					while (it6 < objLen) {
						Object obj = objArray[it6];
						this.writeValue(obj);
						++it6;
					}
				}
				json.endArray();
			}
		} else if (value instanceof Collection) {
			Collection collection = (Collection) value;
			json.beginArray();
			Iterator it7 = collection.iterator();
			while (it7.hasNext()) {
				Object action = it7.next();
				this.writeValue(action);
			}
			json.endArray();
		} else if (value instanceof Map) {
			Map map = (Map) value;
			json.beginObject();
			Iterator it8 = map.entrySet().iterator();
			while (it8.hasNext()) {
				Map.Entry entry = (Map.Entry) it8.next();
				Object key = entry.getKey();
				try {
					String name = (String) key;
					Object value2 = entry.getValue();
					// Map values go through writeField, so skipNulls drops null-valued entries
					// here as well.
					this.writeField(value2, name);
				} catch (ClassCastException e) {
					// A non-String key ends the whole write with an EncodingException naming the
					// key and its class.
					throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), (Throwable) e);
				}
			}
			json.endObject();
		} else {
			Class<?> clazz = value.getClass();
			// The lookup uses the exact runtime class, so an adapter registered for a superclass
			// is not used for a subclass.
			Settings2 objectAdapter = (Settings2) this.objectAdapters.get(clazz);
			if (objectAdapter != null) {
				json.beginObject();
				objectAdapter.accept(value, this);
				json.endObject();
			} else {
				Class<?> valueClass = value.getClass();
				Marker33 mapAdapter = (Marker33) this.mapAdapters.get(valueClass);
				if (mapAdapter != null) {
					// A map adapter is not wrapped in braces; it writes whatever structure it
					// needs itself.
					mapAdapter.accept(value, this);
				} else if (value instanceof Enum) {
					String name2;
					// An enum that is Measurable is written as its getSize number instead of its
					// name.
					if (value instanceof Measurable) {
						int size2 = ((Measurable) value).getSize();
						checkOpen();
						json.value(size2);
					} else {
						name2 = ((Enum) value).name();
						checkOpen();
						json.value(name2);
					}
				} else {
					json.beginObject();
					// Any remaining object goes to the fallback adapter, written inside an object.
					Settings2 fallback = this.fallbackAdapter;
					fallback.accept(value, this);
					json.endObject();
				}
			}
		}
		return this;
	}

	@Override
	public final StreamWriter writeObject(FieldDescriptor info, Object value) throws IOException {
		String name = info.name;
		writeField(value, name);
		return this;
	}

	public final void checkOpen() {
		if (this.open) {
			return;
		}
		throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
	}

	@Override
	public final StreamWriter writeInt(FieldDescriptor info, int value) throws IOException {
		String keyName = info.name;
		checkOpen();
		JsonWriter json = this.writer;
		json.name(keyName);
		checkOpen();
		json.value(value);
		return this;
	}

	/**
	 * Writes a bare value with no preceding name.
	 */
	@Override
	public final ValueWriter writeString(String str) throws IOException {
		checkOpen();
		JsonWriter w3 = this.writer;
		w3.value(str);
		return this;
	}

	/**
	 * With skipNulls set, a null value writes neither name nor value; otherwise it is written as
	 * "name": null.
	 */
	public final JsonObjectWriter writeField(Object value, String name) throws IOException {
		JsonWriter wr = this.writer;
		if (this.skipNulls) {
			if (value != null) {
				checkOpen();
				wr.name(name);
				writeValue(value);
			}
		} else {
			checkOpen();
			wr.name(name);
			if (value == null) {
				wr.nullValue();
			} else {
				writeValue(value);
			}
		}
		return this;
	}

	@Override
	public final ValueWriter writeBoolean(boolean value) throws IOException {
		checkOpen();
		JsonWriter json = this.writer;
		json.value(value);
		return this;
	}

	@Override
	public final StreamWriter writeDouble(FieldDescriptor info, double value) throws IOException {
		String name = info.name;
		checkOpen();
		JsonWriter w3 = this.writer;
		w3.name(name);
		checkOpen();
		w3.value(value);
		return this;
	}

}
