/* Stand-in for material MaterialCalendar month navigation (package-private there) (a library internal that the shrinker merged into the app under this name). */
package com.google.android.material.datepicker;

public class k_2 {
    public void V() {
    }
}
