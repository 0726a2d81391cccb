/*
 * Captures a full generic type at runtime by reading the type argument of an anonymous direct
 * subclass, or wraps a Type passed in directly. Both constructors canonicalize the type with
 * Gson's internal helpers, derive its raw class and cache its hash. Equality compares the
 * canonical types rather than the token classes.
 */
package app.json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        // For new TypeToken<List<String>>() {}, the generic superclass is TypeToken<List<String>>,
        // and its first argument becomes the type. A raw new TypeToken() {} fails the first check.
        // A subclass of a subclass fails either as a non-parameterized superclass or, if its
        // parent is itself generic, at the raw-type check.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (!(genericSuperclass instanceof ParameterizedType)) {
            if (genericSuperclass == TypeToken.class) {
                throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
            }
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
        if (parameterized.getRawType() != TypeToken.class) {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        Type canonical = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.type = canonical;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(canonical);
        this.hash = canonical.hashCode();
    }

    public TypeToken(Type type) {
        // A null type is rejected before canonicalization.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two tokens for List<String> from different anonymous classes are equal, since only their
        // types are compared.
        return obj instanceof TypeToken && $Gson$Types.equals(this.type, (Type) ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
