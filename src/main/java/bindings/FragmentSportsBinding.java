/*
 * Serves three layouts with one class of Object fields, filled according to which constructor ran.
 * The no-argument form leaves every field null for TvSportsFragment to fill. The two dialog forms
 * set root and the four role fields and leave notAvailable, progress and recyclerView null.
 * Callers cast each field back to its view type.
 */
package bindings;

/**
 * View holder merged from several bindings. TvSportsFragment fills root, notAvailable, progress
 * and recyclerView (fragment_tv_sports) through the no-argument constructor.
 */
public final class FragmentSportsBinding {
    public Object root;
    public Object notAvailable;
    public Object progress;
    public Object recyclerView;

    public FragmentSportsBinding() {
    }

    /** DetailsDialog's dialog_notification: primary = body, content = image, action = open, secondary = title. */
    public Object primary;
    public Object secondary;
    public Object action;
    public Object content;

    public FragmentSportsBinding(Object root, Object body, Object image, Object openButton, Object title) {
        this.root = root;
        this.primary = body;
        this.content = image;
        this.action = openButton;
        this.secondary = title;
    }

    /** TelegramDialog's dialog_telegram: primary = root, content = card, action = join, secondary = later. */
    public FragmentSportsBinding(Object root, Object card, Object joinButton, Object laterButton) {
        this.root = root;
        this.primary = root;
        this.content = card;
        this.action = joinButton;
        this.secondary = laterButton;
    }
}
