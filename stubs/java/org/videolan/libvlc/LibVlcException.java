// Stand-in for libVLC's LibVlcException: the player could not be initialised.
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException(String message) {
        super(message);
    }
}
