// Stand-in for Cloud Firestore (not available here): the field values computed by the store.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    /** Adds each element that the array field does not hold yet (the field becomes an array). */
    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(Arrays.asList(elements));
    }

    /** The value the field takes, given its current value. */
    abstract Object apply(Object current);

    static final class ArrayUnion extends FieldValue {
        private final List<Object> elements;

        ArrayUnion(List<Object> elements) {
            this.elements = elements;
        }

        @Override
        Object apply(Object current) {
            List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object element : elements) {
                Object value = Values.toStore(element);
                if (!result.contains(value)) {
                    result.add(value);
                }
            }
            return result;
        }
    }
}
