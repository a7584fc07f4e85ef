/*
 * Plain data holder for one stored playlist. The constructor stores its values as given and never
 * checks that enabled matches whether a username is present.
 */
package channels;

/**
 * A stored playlist: its name, its url (an M3U address or file path, or an Xtream server), and the
 * Xtream username and password. enabled is true for an Xtream entry (a username is given).
 */
public final class ChannelEntry {
    public String name;
    public String url;
    public String username;
    public String password;
    public boolean enabled;

    public ChannelEntry(String name, String url, String username, String password, boolean enabled) {
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
        this.enabled = enabled;
    }
}
