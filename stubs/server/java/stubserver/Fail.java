package stubserver;

/** Thrown by a handler to answer with the error envelope: a status other than 200 and a message the app shows. */
public class Fail extends RuntimeException {
    final int status;

    public Fail(String message) {
        this(400, message);
    }

    public Fail(int status, String message) {
        super(message);
        this.status = status;
    }
}
