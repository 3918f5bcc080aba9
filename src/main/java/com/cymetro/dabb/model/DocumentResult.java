package com.cymetro.dabb.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Sealed-style result of a document change: one of Added, Deleted, Modified or Error. The
 * no-argument constructor is private, so only these nested classes can call it directly. Other
 * subclasses have to pass through the DefaultConstructorMarker constructor. Loaded is the result
 * of a whole read, its documents in data.
 */
public abstract class DocumentResult<T> {
    public final List<T> data = new ArrayList<>();

    private DocumentResult() {
    }

    public DocumentResult(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isSuccess() {
        return !(this instanceof Error);
    }

    public final String getErrorMessage() {
        return this instanceof Error ? ((Error) this).getException().getMessage() : null;
    }

    /** The rooms of a read of chat rooms: data, for a DocumentResult of ChatRoomData. */
    @SuppressWarnings("unchecked")
    public final List<ChatRoomData> getChatRoomData() {
        return (List<ChatRoomData>) data;
    }

    public static final class Loaded<T> extends DocumentResult<T> {
        public Loaded(List<T> documents) {
            data.addAll(documents);
        }
    }

    public static final class Added<T> extends DocumentResult<T> {
        private final T data;

        public Added(T data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }
    }

    /**
     * Carries only the id of the removed document, with no payload.
     */
    public static final class Deleted extends DocumentResult {
        private final String documentId;

        public Deleted(String documentId) {
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            this.documentId = documentId;
        }

        public final String getDocumentId() {
            return this.documentId;
        }
    }

    public static final class Modified<T> extends DocumentResult<T> {
        private final T data;
        private final String documentId;

        /**
         * Both the id and the data must be non-null, and each is checked before any field is set.
         */
        public Modified(String documentId, T data) {
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            Intrinsics.checkNotNullParameter(data, "data");
            this.documentId = documentId;
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public final String getDocumentId() {
            return this.documentId;
        }
    }

    public static final class Error extends DocumentResult {
        private final Exception exception;

        public Error(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }
    }
}
