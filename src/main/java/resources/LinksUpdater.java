package resources;

/**
 * Hands new links to the player that is open in picture-in-picture; the open PlayerActivity sets
 * its own in ProApplication.linksUpdater.
 */
public abstract class LinksUpdater {
    /** The player plays links (the "links" text, encoded when isEncoded) from position on. */
    public abstract void updateLinks(int position, String title, String links, boolean isEncoded);
}
