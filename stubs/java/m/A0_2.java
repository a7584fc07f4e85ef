/* Stand-in for appcompat AppCompatSpinner.DropdownPopup (a library internal that the shrinker merged into the app under this name). */
package m;

public class A0_2 {
    public m.p0 x;
}
