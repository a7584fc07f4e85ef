/* Stand-in for appcompat AppCompatSpinner.DropdownPopup (a library internal that the shrinker merged into the app under this name): the members MultiItemClickListener kind 2 touches. */
package popup;

import android.widget.ListAdapter;
import android.widget.Spinner;

public class SpinnerPopup extends ListPopup {
    public Spinner spinner;
    public ListAdapter adapter;
}
