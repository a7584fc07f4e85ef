/*
 * Plain mutable data holder for one playlist channel; it has no logic, and every field is filled
 * by whatever code parses the playlist.
 */
package channels;

/**
 * One channel of a parsed playlist (an M3U entry or an Xtream stream): the stream url and the
 * request headers that go with it, its name, logo and group.
 */
public final class LinkEntry {
    public String name;
    public String url;
    public String logo;
    public String group;
    public String userAgent;
    public String referer;
    public String origin;
    public String cookie;
    public int scheme;
    public String api;
    public String tokenPath;
}
