/*
 * Pairs a JSON name with write and read flags. Subclasses supply how the field is written to a
 * JsonWriter, how it is read from a JsonReader into the given object, and what isModified checks.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One field of an object bound to its JSON name.
 */
public abstract class BoundField {
    private final String name;
    private final boolean serialized;
    /**
     * Package-private, unlike the serialized flag, so code in this package reads it directly
     * without a getter.
     */
    final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public String getName() {
        return name;
    }

    public boolean isSerialized() {
        return serialized;
    }

    public abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    public abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;

    public abstract boolean isModified(Object value) throws IOException, IllegalAccessException;
}
