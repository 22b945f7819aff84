/*
 * Wraps a field adapter so that reading goes straight to it, while writing may switch to the
 * adapter Gson gives for the value's runtime class. FieldBindings creates one for each write of a
 * bound field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;

        //prefer a non-reflective declared adapter over a reflective runtime one
        Type runtimeType = getRuntimeType(declaredType, value);
        // A runtime type that differs from the declared one triggers a lookup of Gson's adapter
        // for the value's class, e.g. a field declared as Animal that holds a Dog.
        if(runtimeType != declaredType){
            chosen = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
            if(chosen instanceof ReflectiveTypeAdapterFactory.Adapter
            && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)){
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }

    private Type getRuntimeType(Type declaredType, Object value){
        // Only a null value, or a declared type that is neither Object, a type variable nor a
        // plain Class, keeps the declared type; a ParameterizedType such as List<String> is one
        // example.
        if(value != null &&
            (declaredType == Object.class
            || declaredType instanceof TypeVariable
            || declaredType instanceof Class<?>)){
            declaredType = value.getClass();
        }
        return declaredType;
    }
}
