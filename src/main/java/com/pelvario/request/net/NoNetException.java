package com.pelvario.request.net;

import java.io.IOException;

/**
 * Thrown before a request when the device has no connected network.
 */
public class NoNetException extends IOException {

    public NoNetException(String message) {
        super(message);
    }
}
