// Stand-in for Cloud Firestore (not available here): the queries the app runs on a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<String> orderFields;
    private final List<Direction> directions;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters,
                  List<String> orderFields, List<Direction> directions) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderFields = orderFields;
        this.directions = directions;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(new Filter(field, Values.toStore(value), false));
    }

    public Query whereArrayContains(String field, Object value) {
        return withFilter(new Filter(field, Values.toStore(value), true));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Orders by the field; as in Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        Query query = new Query(firestore, collectionPath, filters, new ArrayList<>(orderFields), new ArrayList<>(directions));
        query.orderFields.add(field);
        query.directions.add(direction);
        return query;
    }

    public Task<QuerySnapshot> get() {
        // Matching runs over the in-memory documents with no indexes. Queries that the real
        // service refuses for lack of a composite index, such as whereArrayContains with orderBy
        // on another field, succeed here.
        return firestore.done(new QuerySnapshot(firestore.read(this)));
    }

    /** The listener gets the matching documents now and again whenever they change, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(null, this, listener);
    }

    private Query withFilter(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, more, orderFields, directions);
    }

    boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            Object value = Values.getField(data, filter.field);
            if (filter.arrayContains ? !(value instanceof List && ((List<?>) value).contains(filter.value))
                    : !Values.hasField(data, filter.field) || !Objects.equals(value, filter.value)) {
                return false;
            }
        }
        for (String field : orderFields) {
            if (!Values.hasField(data, field)) {
                return false;
            }
        }
        return true;
    }

    void sort(List<DocumentSnapshot> documents) {
        Collections.sort(documents, (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int order = Values.compare(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                if (order != 0) {
                    return directions.get(i) == Direction.DESCENDING ? -order : order;
                }
            }
            // Ties fall back to the id in ascending order even in DESCENDING queries, whereas
            // Firestore's implicit document-name order follows the direction of the last orderBy.
            return a.getId().compareTo(b.getId());
        });
    }

    private static final class Filter {
        final String field;
        final Object value;
        final boolean arrayContains;

        Filter(String field, Object value, boolean arrayContains) {
            this.field = field;
            this.value = value;
            this.arrayContains = arrayContains;
        }
    }
}
