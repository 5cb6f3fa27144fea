// Stand-in for the support library's android.support.v7.media.MediaRouter (not served on Maven Central). There is
// no device discovery here: a run adds a route (a Cast device) with addRoute, selects it with selectRoute and drops
// it with unselect. Each callback hears of the routes its selector matches.
package android.support.v7.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaRouter {

    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

    private static MediaRouter instance;

    private final Context context;
    private final Map<Callback, MediaRouteSelector> callbacks = new LinkedHashMap<Callback, MediaRouteSelector>();
    private RouteInfo selectedRoute;

    private MediaRouter(Context context) {
        this.context = context;
    }

    /**
     * One router per application.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        // Unlike the support library, this stub has no main-thread check and guards its state with
        // synchronized instead.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new MediaRouter(app);
        }
        return instance;
    }

    /**
     * The flags are ignored here, so no scan starts. The real router throws on a null selector,
     * while this stub keeps it as matching every route.
     */
    public synchronized void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        callbacks.put(callback, selector);
    }

    public synchronized void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * This stub returns null until selectRoute is called, whereas the real router always has a
     * default route selected.
     */
    public synchronized RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    /**
     * A device showing up on the network.
     */
    public RouteInfo addRoute(String id, String name, String description, String controlCategory) {
        RouteInfo route = new RouteInfo(id, name, description, controlCategory);
        for (Callback callback : callbacksFor(route)) {
            callback.onRouteAdded(this, route);
        }
        return route;
    }

    public void selectRoute(RouteInfo route) {
        if (route == getSelectedRoute()) {
            return;
        }
        unselect();
        synchronized (this) {
            selectedRoute = route;
        }
        for (Callback callback : callbacksFor(route)) {
            callback.onRouteSelected(this, route);
        }
    }

    public void unselect() {
        RouteInfo route;
        synchronized (this) {
            route = selectedRoute;
            selectedRoute = null;
        }
        if (route != null) {
            for (Callback callback : callbacksFor(route)) {
                callback.onRouteUnselected(this, route);
            }
        }
    }

    private synchronized List<Callback> callbacksFor(RouteInfo route) {
        List<Callback> list = new ArrayList<Callback>();
        for (Map.Entry<Callback, MediaRouteSelector> e : callbacks.entrySet()) {
            if (e.getValue() == null || e.getValue().matches(route)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    public static abstract class Callback {

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }

    public static class RouteInfo {

        private final String id;
        private final String name;
        private final String description;
        private final String controlCategory;

        RouteInfo(String id, String name, String description, String controlCategory) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.controlCategory = controlCategory;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public boolean supportsControlCategory(String category) {
            return controlCategory != null && controlCategory.equals(category);
        }
    }
}
