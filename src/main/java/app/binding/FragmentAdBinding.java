/*
 * Holds the five views of fragment_ad, typed as Object, so callers cast each one to its widget
 * class.
 */
package app.binding;

/** Views of fragment_ad: the root, the image, the player, the skip button and the tap overlay. */
public final class FragmentAdBinding {
    /**
     * Final fields set once in the constructor; nothing here checks them for null.
     */
    public final Object root, imageView, playerView, skipButton, view;

    public FragmentAdBinding(Object root, Object imageView, Object playerView, Object skipButton, Object view) {
        this.root = root;
        this.imageView = imageView;
        this.playerView = playerView;
        this.skipButton = skipButton;
        this.view = view;
    }
}
