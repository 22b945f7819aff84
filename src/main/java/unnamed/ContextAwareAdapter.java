package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * An adapter told which class declares the field it reads and under which JSON name.
 */
public interface ContextAwareAdapter {
    void setBindingContext(TypeToken<?> declaringType, String fieldName);
}
