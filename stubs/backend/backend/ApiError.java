/*
 * Backend stand-in (test class path only): thrown by a handler to answer with an error envelope
 * {code, message}. The app reads only the envelope's code and message, so the HTTP status stays 200.
 */
package backend;

public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
