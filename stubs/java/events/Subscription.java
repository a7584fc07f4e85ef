/* Stand-in for a library event subscription (a library internal that the shrinker merged into the app under this name). */
package events;

public class Subscription {
    public int type;
    public Object target;
}
