package com.pelvario.request.net;

import java.io.IOException;

/**
 * Thrown when the server cannot be reached or does not answer 200.
 */
public class NetConnectionException extends IOException {

    public NetConnectionException(String message) {
        super(message);
    }

    public NetConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
