/*
 * Captures a generic type as a runtime Type, either from a subclass's type argument or from a
 * given Type, and stores it in Gson's canonical form with its raw class and hash. Equality goes by
 * the canonical type, so two captures of the same type compare equal even when created in
 * different ways.
 */
package app.json.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCapture<T> {
    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeCapture() {
        // Works only through a subclass such as new TypeCapture<List<String>>(){}; there the
        // generic superclass is TypeCapture<List<String>>, whose first type argument is
        // List<String>.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (!(genericSuperclass instanceof Class)) {
            Type canonical = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
            this.type = canonical;
            this.rawType = $Gson$Types.getRawType(canonical);
            // The hash is computed once; it matches equals because both use the same canonical
            // type.
            this.hash = canonical.hashCode();
            return;
        }
        // Reached for a raw TypeCapture without a subclass, whose superclass is the plain Class of
        // Object, so no type argument exists.
        throw new RuntimeException("Missing type parameter.");
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof TypeCapture) && $Gson$Types.equals(this.type, ((TypeCapture) obj).type)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeCapture(Type type) {
        // Throws NullPointerException on a null type before canonicalizing.
        type.getClass();
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = $Gson$Types.getRawType(canonical);
        this.hash = canonical.hashCode();
    }
}
