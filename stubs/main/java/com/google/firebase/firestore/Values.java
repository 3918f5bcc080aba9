// Stand-in for Cloud Firestore (not available here): how values are kept in the in-memory store.
// Maps and lists are copied; whole numbers become Long and fractions Double, as Firestore keeps
// them; other objects are turned into maps of their fields (by Gson, which also reads them back).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Values() {
    }

    static String checkPath(String path) {
        if (path == null || path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        return path;
    }

    /** The fields of a written object: a Map as it is, any other object by its fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        // Gson turns an object into fields by its declared fields, private ones included, and
        // ignores getters. Firestore's mapper reads public fields and getters and honours its own
        // annotations such as @Exclude.
        Object fields = data instanceof Map ? data : fromJson(GSON.toJsonTree(data));
        if (!(fields instanceof Map)) {
            throw new IllegalArgumentException("Invalid data: " + data);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) fields).entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof FieldValue ? value : toStore(value));
        }
        return result;
    }

    static Object toStore(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return toFields(value);
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toStore(element));
            }
            return list;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof FieldValue) {
            throw new IllegalArgumentException("FieldValue is only allowed as a field of the written data");
        }
        return toFields(value);
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            Number number = primitive.getAsNumber();
            if (number instanceof Double || number instanceof Float) {
                return number.doubleValue();
            }
            String text = number.toString();
            return text.contains(".") || text.contains("e") || text.contains("E")
                    ? (Object) number.doubleValue() : (Object) number.longValue();
        }
        return primitive.getAsString();
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        // Gson fills the fields directly and needs no public no-argument constructor, while
        // Firestore's mapper throws for a class that has none.
        return GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    /** Sets a field, or a nested one by its dotted path, resolving a FieldValue against the old value. */
    @SuppressWarnings("unchecked")
    static void setField(Map<String, Object> data, String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < names.length - 1; i++) {
            Object child = map.get(names[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(names[i], child);
            }
            map = (Map<String, Object>) child;
        }
        String name = names[names.length - 1];
        map.put(name, value instanceof FieldValue ? ((FieldValue) value).apply(map.get(name)) : value);
    }

    /** Merges the written fields into the document: nested maps field by field. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            Object current = target.get(entry.getKey());
            if (value instanceof Map) {
                Map<String, Object> nested = current instanceof Map
                        ? copyMap((Map<String, Object>) current) : new LinkedHashMap<>();
                merge(nested, (Map<String, Object>) value);
                target.put(entry.getKey(), nested);
            } else {
                target.put(entry.getKey(), value instanceof FieldValue ? ((FieldValue) value).apply(current) : value);
            }
        }
    }

    /** The value of a field, or of a nested one by its dotted path; null when absent. */
    static Object getField(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String name : fieldPath.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    static boolean hasField(Map<String, Object> data, String fieldPath) {
        int dot = fieldPath.lastIndexOf('.');
        Object parent = dot < 0 ? data : getField(data, fieldPath.substring(0, dot));
        return parent instanceof Map && ((Map<?, ?>) parent).containsKey(fieldPath.substring(dot + 1));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) copy(map);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        return value;
    }

    /** Firestore's order of values: null, booleans, numbers, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            // Comparing as double merges longs above 2^53, so 9007199254740993 and
            // 9007199254740992 tie here, and it puts NaN after every number. Firestore compares
            // integers exactly and sorts NaN before all other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        // Lists and maps share this rank and compare as equal to each other and among themselves,
        // whereas Firestore sorts arrays before maps and compares each by its contents.
        return 4;
    }
}
