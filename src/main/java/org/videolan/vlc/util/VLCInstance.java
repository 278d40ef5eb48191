package org.videolan.vlc.util;

import com.dalvinia.ContextUtil;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

/**
 * The one LibVLC of the app, made and initialised on first use.
 */
public class VLCInstance {
    private static LibVLC sLibVLC;

    public static synchronized LibVLC getLibVlcInstance() throws LibVlcException {
        if (sLibVLC == null) {
            LibVLC libVLC = new LibVLC();
            libVLC.init(ContextUtil.getAppContext());
            sLibVLC = libVLC;
        }
        return sLibVLC;
    }
}
