/*
 * Thirteen interfaces are implemented by one class, which picks its behaviour on each call from
 * the kind fixed at construction, so a single type can serve as factory, listener, database
 * callback and JSON reader. Each method reads kind on its own scale: kind 11 builds a
 * delivery-context list in apply, sets keyRight in onIndex and writes z in onValue, so an instance
 * only makes sense for the interface it is handed as. Database work flows through apply, where
 * kind 7 runs a query and passes a kind-11 handler to Store.withCursor to read the rows. Shared
 * state lives in static fields of AppState, DateFormats and EmptyPlaceholder.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MultiTypeHandler
        implements Action2, FloatListener, IndexListener, FailureListener, ObjectPool, ErrorCallback,
        Marker26, MarkerInterface3, ComponentRegistrarProcessor,DeferredHandler, ResultAwaiter, DbCallback , JsonValueReader{

    // Selects which variant each callback method performs.
    public final int kind;

    /**
     * kind never changes after construction, so the variant an instance runs is fixed for its
     * whole lifetime.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createInstance() {
        // Kinds 0 to 2 get their own state types, and every other kind, negatives included, gets a
        // ConfigHolder; a fresh object is made on each call.
        return switch (kind) {
            case 0 -> new CalendarSnapshot();
            case 1 -> new ResetOverride();
            case 2 -> new ResettableState2();
            default -> new ConfigHolder();
        };
    }

    /**
     * Does nothing for any kind; the supplier is neither called nor kept.
     */
    @Override
    public void handle(Supplier2 cleanup) {

    }

    /**不處理異常*/
    @Override
    public void onError(Exception error) {

    }

    @Override
    public void invoke() {
        // Kinds 0 to 4 each queue one volume request with fixed arguments, and kinds 1, 2 and 4
        // pass identical values.
        switch (kind) {
            case 0: AppState.accountStore.queueVolume((byte)2, (short)1488, false); return;
            case 1: AppState.accountStore.queueVolume((byte)4, (short)2348, true); return;
            case 2: AppState.accountStore.queueVolume((byte)4, (short)2348, true); return;
            case 3: AppState.accountStore.queueVolume((byte)4, (short)2345, false); return;
            case 4: AppState.accountStore.queueVolume((byte)4, (short)2348, true); return;
            // Any other kind queues a stop-sound request instead, and only when an account store
            // is present.
            default:
                SceneContext scene = Scene.currentContext();
                BaseConfig player = AppState.accountStore;
                if (player != null) {
                    player.queueStopSound((byte)2, (short) 1738);
                }
        }
    }

    @Override
    public Object apply(Object value) {
        // value's runtime type must match the kind: a database for 7, a throwable for 8 and 10,
        // and a cursor for every other kind, or the cast throws ClassCastException.
        switch (kind) {
            case 7: {
                SQLiteDatabase database = (SQLiteDatabase) value;
                EncodingName encoding = Store.ENCODING;
                // Selects each distinct transport context that has at least one event, joined on
                // e.context_id = t._id; the column order must match the indexes the kind-11 branch
                // reads.
                return (List) Store.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiTypeHandler(11));
            }
            case 8: {
                // Kinds 8 and 10 never return; they wrap the cause in an unchecked exception whose
                // message says whether opening the database or taking the lock timed out.
                Throwable cause = (Throwable) value;
                EncodingName encoding = Store.ENCODING;
                throw new AppRuntimeException("Timed out while trying to open db.", cause);
            }
            case 9: {
                Cursor cursor = (Cursor) value;
                EncodingName encoding = Store.ENCODING;
                // Reads column 0 of the next row as a long and gives 0 when there is no row, so an
                // empty result reads the same as a stored zero.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 10: {
                Throwable cause = (Throwable) value;
                EncodingName encoding = Store.ENCODING;
                throw new AppRuntimeException("Timed out while trying to acquire the lock.", cause);
            }
            case 11: {
                Cursor cursor = (Cursor) value;
                EncodingName encoding = Store.ENCODING;
                ArrayList contexts = new ArrayList();
                // Column 0 (_id) is not read; columns 1 to 3 are backend_name, priority and
                // extras, in the order the kind-7 query selects them.
                while (cursor.moveToNext()) {
                    DeliveryContextBuilder builder = DeliveryContext.create();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // extras holds Base64 text decoded with default flags; a null column leaves
                    // secondary null rather than an empty array.
                    builder.secondary = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.buildSchedule());
                }
                return contexts;
            }
            case 12: {
                Cursor cursor = (Cursor) value;
                EncodingName encoding = Store.ENCODING;
                // True when the query produced any row; the cursor position is not moved.
                return cursor.getCount() > 0;
            }
            case 13:
                return ((Cursor) value).moveToNext();
            case 14: {
                Cursor cursor = (Cursor) value;
                EncodingName encoding = Store.ENCODING;
                // Unlike kind 9, an empty result returns null, which lets callers tell no row
                // apart from a stored zero.
                return cursor.moveToNext() ? cursor.getLong(0) : null;
            }
            default: {
                Cursor cursor = (Cursor) value;
                EncodingName encoding = Store.ENCODING;
                // Joins the column-0 blobs of every row in row order, so each blob must be
                // non-null because its length is read; no rows give a zero-length array.
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                // The first pass summed the lengths so the result is allocated once at its exact
                // size: blobs of 3 and 5 bytes give an 8-byte array, with the second copied at
                // offset 3.
                for (int index = 0; index < chunks.size(); ++index) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            }
        }
    }

    @Override
    public List getComponents(ComponentRegistrar registrar) {
        // Returns the registrar's own component list unchanged, whatever the kind.
        return registrar.getComponents();
    }

    @Override
    public void onFailure(Exception error) {
        // Logs the failure and swallows it for every kind; nothing is rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", error);
    }

    @Override
    public void onIndex(int value) {
        // Writes the index into one static binding slot of DateFormats chosen by kinds 9 to 28,
        // and any other kind, 0 to 8 included, writes gameMenu; two handlers with the same kind
        // overwrite each other's slot.
        switch (kind) {
            case 9: DateFormats.keyDown = value; break;
            case 10: DateFormats.keyLeft = value; break;
            case 11: DateFormats.keyRight = value; break;
            case 12: DateFormats.next = value; break;
            case 13: DateFormats.previous = value; break;
            case 14: DateFormats.keyA = value; break;
            case 15: DateFormats.hotbar1 = value; break;
            case 16: DateFormats.hotbar2 = value; break;
            case 17: DateFormats.hotbar3 = value; break;
            case 18: DateFormats.hotbar4 = value; break;
            case 19: DateFormats.hotbar5 = value; break;
            case 20: DateFormats.hotbar6 = value; break;
            case 21: DateFormats.hotbar7 = value; break;
            case 22: DateFormats.hotbar8 = value; break;
            case 23: DateFormats.hotbar9 = value; break;
            case 24: DateFormats.friendList = value; break;
            case 25: DateFormats.keyB = value; break;
            case 26: DateFormats.bag = value; break;
            case 27: DateFormats.trainer = value; break;
            case 28: DateFormats.codex = value;break;
            default: DateFormats.gameMenu = value;
        }

    }

    @Override
    public void onValue(float value) {
        // Kind 6 sets x, 7 sets y and any other kind sets z, all on the one shared
        // EmptyPlaceholder.INSTANCE.
        switch (kind) {
            case 6: EmptyPlaceholder.INSTANCE.x = value; return;
            case 7: EmptyPlaceholder.INSTANCE.y = value; return;
            default: EmptyPlaceholder.INSTANCE.z = value;
        }
    }

    @Override
    public Object readValue(JsonReader reader) throws IOException {
        // Kinds 24, 27, 28 and the default hand off to ReportJsonParser, with 27 and 28 both
        // calling readEntry; kinds 25 and 26 parse inline and consume exactly one JSON object.
        switch (kind) {
            case 24:
                return ReportJsonParser.readRecord(reader);
            case 25: {
                ReportEncoder encoder = ReportJsonParser.ENCODER;
                // Other keys than filename and contents are skipped, and a key that appears twice
                // keeps its last value.
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP, so the encoded contents carry no line breaks.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                reader.endObject();
                // Both fields are required; otherwise the exception message names each one that is
                // missing, both of them for an empty object.
                if (filename != null && contents != null) {
                    return new FileContents(filename, contents);
                }
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
            }
            case 26: {
                ReportEncoder encoder = ReportJsonParser.ENCODER;
                // Fields may come in any order and unknown keys are skipped; whatever else build
                // requires is checked inside build.
                AssignmentBuilder builder = new AssignmentBuilder();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "parameterKey": {
                            String parameterKey = reader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.parameterKey = parameterKey;
                            break;
                        }
                        case "templateVersion":
                            builder.templateVersion = reader.nextLong();
                            // The lowest bit of setFlags records that templateVersion was seen,
                            // since a primitive long has no null to mark absence.
                            builder.setFlags |= 1;
                            break;
                        case "rolloutVariant": {
                            // rolloutVariant is a nested object that needs both rolloutId and
                            // variantId; if either is missing, parsing throws before the outer
                            // object ends and names what was absent.
                            reader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (reader.hasNext()) {
                                String variantField = reader.nextName();
                                if (!variantField.equals("variantId")) {
                                    if (!variantField.equals("rolloutId")) {
                                        reader.skipValue();
                                        continue;
                                    }
                                    rolloutId = reader.nextString();
                                    if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    continue;
                                }
                                variantId = reader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                            }
                            reader.endObject();
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                                break;
                            }
                            StringBuilder missing = new StringBuilder();
                            if (rolloutId == null) {
                                missing.append(" rolloutId");
                            }
                            if (variantId == null) {
                                missing.append(" variantId");
                            }
                            throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
                        }
                        case "parameterValue": {
                            String parameterValue = reader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.parameterValue = parameterValue;
                            break;
                        }
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return builder.build();
            }
            case 27:
                return ReportJsonParser.readEntry(reader);
            case 28:
                return ReportJsonParser.readEntry(reader);
            default:
                // Any kind outside 24 to 28 reads an item.
                return ReportJsonParser.readItem(reader);
        }
    }

    @Override
    public Object get(int size) {
        // Returns a new null-filled array of the requested length; a negative size throws
        // NegativeArraySizeException.
        return new Object[size];
    }
}
