/*
 * A Gson TypeAdapter that reads a JSON object into a fresh instance from the ObjectConstructor,
 * filling it through the BoundField map keyed by JSON name. It writes an instance back as one
 * object of its serialized fields. JSON null maps to a null value in both directions.
 * setBindingContext only changes the prefix put on syntax error messages, so it may be called at
 * any time before read.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes an object field by field through its bindings; unknown names are skipped.
 */
public class ReflectiveFieldAdapter<T> extends TypeAdapter<T> implements ContextAwareAdapter {
    private final ObjectConstructor<T> constructor;
    private final Map<String, BoundField> boundFields;
    /**
     * Stays empty until setBindingContext runs, so errors raised before then carry no prefix.
     */
    private String context = "";

    public ReflectiveFieldAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
        this.constructor = constructor;
        this.boundFields = boundFields;
    }

    @Override
    public void setBindingContext(TypeToken<?> declaringType, String fieldName) {
        context = declaringType + "." + fieldName + ": ";
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        T instance = constructor.construct();
        try {
            in.beginObject();
            while (in.hasNext()) {
                BoundField field = boundFields.get(in.nextName());
                // A name absent from the map, or bound but not marked deserialized, has its whole
                // value consumed and dropped, which keeps the reader positioned on the next name.
                if (field == null || !field.deserialized) {
                    in.skipValue();
                } else {
                    field.read(in, instance);
                }
            }
            in.endObject();
        } catch (IllegalStateException e) {
            // Reader state errors, such as a token of the wrong kind, become JsonSyntaxException
            // with the context prefix in front of the message.
            throw new JsonSyntaxException(context + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            for (BoundField field : boundFields.values()) {
                // Output follows the map's iteration order, and a field that is not serialized
                // writes neither its name nor its value.
                if (field.isSerialized()) {
                    out.name(field.getName());
                    field.write(out, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        out.endObject();
    }
}
