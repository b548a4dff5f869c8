package com.obralix.wallpaper.data.network2;

/**
 * Result of a NetworkClient request: the body on success, the error otherwise.
 */
public interface ResponseListener {

    /**
     * result is untyped: callers cast it by success, body when true, error when false.
     */
    void onResult(boolean success, Object result);
}
