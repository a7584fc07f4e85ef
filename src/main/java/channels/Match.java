package channels;

/** One event of the events list, as the TV events screen and the category chips read it. */
public final class Match {
    public String category;
    public String status;
    public String logo;
}
