package stubserver;

/**
 * Part of the stand-in backend (see StubServer). What a route answers: the envelope's status,
 * msg and data, and, for an encrypted reply, the client key (PEM) that data and sign are made for.
 * A Reply thrown as an exception ends a route early with a refusal.
 */
final class Reply extends RuntimeException {

    final int status;
    final String msg;
    final Object data;
    final String encryptTo;

    Reply(int status, String msg, Object data, String encryptTo) {
        super(msg, null, false, false);
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.encryptTo = encryptTo;
    }

    static Reply ok(String msg, Object data) {
        return new Reply(Exchange.SUCCESS, msg, data, null);
    }

    static Reply refuse(int status, String msg) {
        return new Reply(status, msg, null, null);
    }

    static Reply refuse(String msg) {
        return new Reply(Exchange.FAIL, msg, null, null);
    }
}
