/*
 * selectedChoice is a plain field, so whoever changes it must call refresh to redraw.
 */
package choice;

/** A two-way choice (0 or 1) that redraws itself when the choice changes. */
public abstract class ChoiceSelector {
    public int selectedChoice;

    public abstract void refresh();
}
