package resources;

/** The application's ad state holder; nothing in the app reads it. */
public final class AdManager {
}
