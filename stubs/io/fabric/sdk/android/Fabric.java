// Stand-in for Fabric's SDK entry point (io.fabric.sdk.android; not served on Maven Central).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * The first with() call sets Fabric up with its kits; later calls keep that setup.
 */
public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Kit[] kits;
    private final boolean debuggable;

    Fabric(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static Fabric with(Context context, Kit... kits) {
        return with(new Builder(context).kits(kits).build());
    }

    public static synchronized Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
            // Kits are only named in the log here and never started, whereas Fabric initializes
            // each kit it is given.
            for (Kit kit : fabric.kits) {
                Log.d("Fabric", fabric.context.getPackageName() + " started " + kit.getClass().getSimpleName() + (fabric.debuggable ? " (debuggable)" : ""));
            }
        }
        return singleton;
    }

    public static class Builder {

        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
