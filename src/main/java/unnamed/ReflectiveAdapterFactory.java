/*
 * Gson factory that builds a ReflectiveFieldAdapter for ordinary classes. It returns null, so Gson
 * tries other factories, for value types, arrays, primitives, collections, maps,
 * @JsonAdapter-annotated classes and concrete enums. For any other type it walks the class and
 * each superclass up to Object. Every field the Excluder keeps is bound under each of its JSON
 * names through FieldBindings, with generic field types resolved against the concrete type being
 * adapted.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReflectiveAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;    //for construct instance
    private final FieldNamingStrategy fieldNamingStrategy;          //for field name
    private final Excluder excluder;                                //for skip fields

    public ReflectiveAdapterFactory(ConstructorConstructor constructorConstructor,
                                    FieldNamingStrategy fieldNamingStrategy,
                                    Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        if(FieldBindings.isValueType(raw)){
            return null;
        }
        if(type.getType() instanceof GenericArrayType){
            return null;
        }
        if (type.getType() instanceof Class<?> && ((Class<?>) type.getType()).isArray()){
            return null;
        }
        if(!Object.class.isAssignableFrom(raw)){
            return null;    //it's a primitive
        }
        if(Collection.class.isAssignableFrom(raw)){
            return null;
        }
        if(Map.class.isAssignableFrom(raw)){
            return null;
        }
        if(raw.getAnnotation(JsonAdapter.class) != null){
            return null;
        }
        // Enum itself passes through; concrete enum classes, and the bodies of their constants,
        // are left to other factories.
        if(Enum.class.isAssignableFrom(raw) && raw != Enum.class){
            return null;
        }

        //new Reflective type adapter
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        // Bound fields are computed once per adapted type, and the LinkedHashMap keeps the order
        // in which they were found.
        return new ReflectiveFieldAdapter<>(constructor, getBoundFields(gson, type, raw));
    }

    private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw){
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces have no instance fields to bind, so an empty map is returned.
        if(raw.isInterface()){
            return result;
        }

        Type declaredType = type.getType();
        // Walks from the given class up to, but not including, Object, so subclass fields are
        // added before superclass fields.
        while (raw != Object.class){
            Field[] fields = raw.getDeclaredFields();

            for(Field field: fields){
                // Inclusion is checked separately for writing and for reading; a field excluded in
                // both directions is skipped.
                boolean serialize = includeField(field,true);
                boolean deserialize = includeField(field, false);
                if(!serialize && !deserialize){
                    continue;
                }
                // setAccessible lets the bound field read and write private fields.
                field.setAccessible(true);
                // Resolves type variables against the concrete type, e.g. a field of type T in
                // Box<T> becomes String when adapting Box<String>.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                // Keeps the first existing entry that any of this field's names displaced. A name
                // clash throws, e.g. a superclass field with the same JSON name as a subclass
                // field, or an alternate that repeats an earlier field's name.
                BoundField previous = null;
                for(int i = 0, size = fieldNames.size(); i < size; ++i){
                    String name = fieldNames.get(i);
                    if(i != 0){
                        serialize = false;  //only write the first name
                    }
                    BoundField boundField = FieldBindings.createBoundField(context, constructorConstructor, field,
                            name, TypeToken.get(fieldType), serialize, deserialize);
                    BoundField replaced = result.put(name, boundField);
                    if(previous == null){
                        previous = replaced;
                    }
                }
                if(previous != null){
                    throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.getName());
                }
            }
            // Moves to the superclass and resolves its generic form against the current type, so
            // inherited type variables stay bound, e.g. for class IntBox extends Box<Integer>,
            // Box's T becomes Integer.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }


    private boolean includeField(Field f, boolean serialize) {
        return isIncludedField(f, serialize, excluder);
    }

    private static boolean isIncludedField(Field f, boolean serialize, Excluder excluder) {
        // A field is kept only if neither its declared class nor the field itself is excluded in
        // the given direction.
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    private List<String> getFieldNames(Field f) {
        return FieldBindings.getFieldNames(fieldNamingStrategy, f);
    }

}
