package com.lanlevio.platfrom.net.http.core;

/**
 * A failed request: IO for network errors and cancellation, SERVER for a non-2xx status.
 */
public class AppException extends Exception {

    public enum ErrType {
        IO, SERVER
    }

    public AppException(ErrType type, String msg) {
        super(msg);
    }
}
