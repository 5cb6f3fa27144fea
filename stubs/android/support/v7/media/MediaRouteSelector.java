// Stand-in for the support library's android.support.v7.media.MediaRouteSelector (not served on Maven Central):
// the control categories a MediaRouter callback wants routes for.
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public class MediaRouteSelector {

    private final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    /**
     * True when the route supports one of the selector's categories.
     */
    public boolean matches(MediaRouter.RouteInfo route) {
        for (String category : controlCategories) {
            if (route.supportsControlCategory(category)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {

        private final List<String> controlCategories = new ArrayList<String>();

        public Builder addControlCategory(String category) {
            if (!controlCategories.contains(category)) {
                controlCategories.add(category);
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<String>(controlCategories));
        }
    }
}
