// Stand-in for the host's request failure: a code, a message and the failed reply (never null).
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {
    private final int errorCode;
    private final String message;
    private final HttpResponse httpResponse;

    HttpError(int errorCode, String message, HttpResponse httpResponse) {
        this.errorCode = errorCode;
        this.message = message;
        this.httpResponse = httpResponse;
    }

    /** The HTTP status, or 0 when no reply came (no connection, timeout). */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeStr() {
        return errorCode == 0 ? "NO_RESPONSE" : "HTTP_" + errorCode;
    }

    public String getMessage() {
        return message;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }
}
