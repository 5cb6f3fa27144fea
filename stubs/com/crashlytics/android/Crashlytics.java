// Stand-in for Crashlytics, Fabric's crash-reporting kit (not served on Maven Central).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
