/* Stand-in for play-services BaseGmsClient (a library internal that the shrinker merged into the app under this name). */
package clients;

public class BaseClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
