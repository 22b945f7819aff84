/*
 * Helpers for the reflective Gson adapter factory. They hold a fixed list of value types the
 * factory declines, and build per-field BoundField objects that read and write one field by
 * reflection. They also choose each field's TypeAdapter, trying a @JsonAdapter annotation first
 * and then Gson's own lookup, and list the JSON names a field maps to. ReflectiveAdapterFactory
 * calls createBoundField once for each name of every included field.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class FieldBindings {
    /**
     * Matching is by exact class, so subclasses such as java.sql.Date need their own entries; a
     * subclass not listed here is not treated as a value type.
     */
    private static final ArrayList<Class<?>> valueTypes = new ArrayList<>();
    static{
        valueTypes.add(String.class);
        valueTypes.add(Integer.class);
        valueTypes.add(Boolean.class);
        valueTypes.add(Byte.class);
        valueTypes.add(Short.class);
        valueTypes.add(Long.class);
        valueTypes.add(Double.class);
        valueTypes.add(Float.class);
        valueTypes.add(Number.class);
        valueTypes.add(AtomicInteger.class);
        valueTypes.add(AtomicBoolean.class);
        valueTypes.add(AtomicLong.class);
        valueTypes.add(AtomicLongArray.class);
        valueTypes.add(AtomicIntegerArray.class);
        valueTypes.add(Character.class);
        valueTypes.add(StringBuilder.class);
        valueTypes.add(StringBuffer.class);
        valueTypes.add(BigDecimal.class);
        valueTypes.add(BigInteger.class);
        valueTypes.add(URL.class);
        valueTypes.add(URI.class);
        valueTypes.add(UUID.class);
        valueTypes.add(Currency.class);
        valueTypes.add(Locale.class);
        valueTypes.add(InetAddress.class);
        valueTypes.add(BitSet.class);
        valueTypes.add(Date.class);
        valueTypes.add(GregorianCalendar.class);
        valueTypes.add(Calendar.class);
        valueTypes.add(Time.class);
        valueTypes.add(java.sql.Date.class);
        valueTypes.add(Timestamp.class);
        valueTypes.add(Class.class);
    }

    public static boolean isValueType(Class<?> type){
        return valueTypes.contains(type);
    }

    public static BoundField createBoundField(
        final Gson gson,
        final ConstructorConstructor constructor,
        final Field field, final String name,
        final TypeToken<?> token, boolean serialize, boolean deserialize){

        // Primitive fields are noted so that read can skip storing a null, since Field.set throws
        // when given null for a primitive field.
        final boolean primitive = Primitives.isPrimitive(token.getRawType());
        return new BoundField(name, serialize, deserialize){
            // The field adapter is resolved once, when the bound field is built, and reused for
            // every read and write.
            final TypeAdapter<?> fieldAdapter =
                    getFieldAdapter(gson, constructor, field, token, name);
            @Override
            public void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                // Each write wraps the adapter in a RuntimeTypeAdapter, so a field declared as a
                // supertype can be written with the adapter for the value's actual class, e.g. an
                // Object field holding an Integer.
                RuntimeTypeAdapter writeAdapter = new RuntimeTypeAdapter(gson,
                        fieldAdapter, token.getType());
                writeAdapter.write(writer, fieldValue);
            }

            @Override
            public void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = fieldAdapter.read(reader);
                // A null read leaves a primitive field at its current value; object fields are set
                // even to null.
                if (fieldValue != null || !primitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean isModified(Object value) throws IOException, IllegalAccessException {
                if (!isSerialized()) return false;
                final Object fieldValue = field.get(value);
                return fieldValue != value;
            }
        };
    }

    public static TypeAdapter<?> getFieldAdapter(Gson gson, ConstructorConstructor constructor,
                                                 Field field, TypeToken<?> fieldType, String fieldName){
        // An adapter named by @JsonAdapter on the field wins. If it yields null, as a factory that
        // declines the type does, the lookup falls through to Gson.
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> adapter = null;
        if(annotation != null){
            adapter = createJsonAdapter(constructor,gson, fieldType, annotation);
            if(adapter != null){
                return adapter;
            }
        }
        adapter = gson.getAdapter(fieldType);
        // Adapters of these two kinds are given the declaring class and the JSON name of the field
        // they serve.
        if(adapter instanceof ContextAwareAdapter){
            ((ContextAwareAdapter) adapter).setBindingContext(
                    TypeToken.get(field.getDeclaringClass()),
                    fieldName);
        }
        if(adapter instanceof ReflectiveFieldAdapter){
            ((ReflectiveFieldAdapter) adapter).setBindingContext(
                    TypeToken.get(field.getDeclaringClass()),
                    fieldName);
        }
        return adapter;
    }

    public static TypeAdapter<?> createJsonAdapter(ConstructorConstructor constructor,final Gson gson,
                                                   final TypeToken<?> fieldType,final
                                                   JsonAdapter annotation){
        Class<?> value = annotation.value();
        TypeAdapter<?> typeAdapter;
        // The annotation's class is instantiated through Gson's ConstructorConstructor. A
        // TypeAdapter is used directly, a TypeAdapterFactory is asked for an adapter of the field
        // type, and any other class is rejected.
        if(TypeAdapter.class.isAssignableFrom(value)){
            Class<TypeAdapter<?>> adapterClass = (Class<TypeAdapter<?>>)value;
            typeAdapter = constructor.get(TypeToken.get(adapterClass)).construct();
        }else if(TypeAdapterFactory.class.isAssignableFrom(value)){
            Class<TypeAdapterFactory> factoryClass = (Class<TypeAdapterFactory>)value;
            TypeAdapterFactory factory = constructor.get(TypeToken.get(factoryClass)).construct();
            typeAdapter = factory.create(gson,fieldType);
        }else{
            throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
        }
        // nullSafe makes the adapter write JSON null for a null value and return null on reading
        // JSON null without calling it; a null adapter from a factory is returned unchanged.
        if(typeAdapter != null){
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }

    public static List<String> getFieldNames(FieldNamingStrategy fieldNamingPolicy, Field f){
        SerializedName annotation = f.getAnnotation(SerializedName.class);
        List<String> fieldNames = new LinkedList<>();
        if(annotation == null){
            String name = fieldNamingPolicy.translateName(f);
            fieldNames.add(name);
        }else{
            fieldNames.add(annotation.value());
            String[] aliases = annotation.alternate();
            for (String s : aliases) {
                fieldNames.add(s);
            }
        }
        return fieldNames;
    }

}
