/*
 * Keeps the routes published by one RouteProvider together with that provider's metadata, and
 * looks up a route by id through findRoute.
 */
package router;

import android.content.ComponentName;

import java.util.ArrayList;

import metadata.ProviderMetadata;
import providers.ProviderState;

public final class RouteProviderRegistry {
    public ProviderState discoveryTask;
    public final ProviderMetadata connector;
    public final ArrayList routes = new ArrayList();
    public final RouteProvider owner;

    public RouteProviderRegistry(RouteProvider owner) {
        this.owner = owner;
        this.connector = owner.metadata;
    }

    @Override
    public final String toString() {
        // connector.componentName must be a ComponentName, or this cast throws.
        return "MediaRouter.RouteProviderInfo{ packageName=" + ((ComponentName)this.connector.componentName).getPackageName() + " }";
    }

    /**
     * Scans the routes in list order and returns the first whose id equals the given id, or null
     * when none match. Each stored route needs a non-null id, since equals is called on it.
     */
    public final Route findRoute(String id) {
        ArrayList routes = this.routes;
        int count = routes.size();

        for(int i = 0; i < count; ++i) {
            if (((Route)routes.get(i)).id.equals(id)) {
                return (Route)routes.get(i);
            }
        }

        return null;
    }

}
