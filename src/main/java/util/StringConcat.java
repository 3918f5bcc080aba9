package util;

/** Plain string concatenation, as DataBinderMapperImpl builds its error messages. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
