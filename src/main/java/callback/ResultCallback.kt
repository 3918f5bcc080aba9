package callback

/**
 * Answer channel of MainActivity's calls: exactly one of success or error is called per request.
 */
interface ResultCallback {
    /**
     * Called at most once per request, and never together with error.
     */
    fun success(result: Any?)

    /**
     * errorCode is a short code such as "TIMEOUT"; errorDetails may be null.
     */
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
