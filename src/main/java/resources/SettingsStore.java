package resources;

/** Hands new links to the player that is open in picture-in-picture. */
public class SettingsStore {
}
