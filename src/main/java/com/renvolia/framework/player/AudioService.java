package com.renvolia.framework.player;

import android.app.Service;

/**
 * Base of the playback services. A subclass hands out its binder in onBind and takes the
 * media-button actions named after its own package in onStartCommand.
 */
public abstract class AudioService extends Service {

    /**
     * The action a service of the given class reads, e.g. "no.cyrolio.knw.action.PLAY".
     */
    public static String getAction(Class<?> serviceClass, String name) {
        return serviceClass.getPackage().getName() + ".action." + name;
    }
}
