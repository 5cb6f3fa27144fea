// Stand-in for Fabric's Kit (io.fabric.sdk.android; not served on Maven Central).
package io.fabric.sdk.android;

/**
 * A part of the SDK that Fabric starts.
 */
public abstract class Kit {
}
