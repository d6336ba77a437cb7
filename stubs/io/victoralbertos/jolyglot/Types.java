// Stand-in for Jolyglot (not served): builds generic array and parameterized java.lang.reflect types.
package io.victoralbertos.jolyglot;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class Types {
    private Types() {
    }

    public static GenericArrayType arrayOf(final Type componentType) {
        return new GenericArrayType() {
            @Override
            public Type getGenericComponentType() {
                return componentType;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof GenericArrayType && componentType.equals(((GenericArrayType) o).getGenericComponentType());
            }

            @Override
            public int hashCode() {
                return componentType.hashCode();
            }
        };
    }

    public static ParameterizedType newParameterizedType(final Type rawType, final Type... typeArguments) {
        final Type[] args = typeArguments.clone();
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args.clone();
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof ParameterizedType)) {
                    return false;
                }
                ParameterizedType other = (ParameterizedType) o;
                return rawType.equals(other.getRawType()) && other.getOwnerType() == null
                        && Arrays.equals(args, other.getActualTypeArguments());
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(args) ^ rawType.hashCode();
            }
        };
    }
}
