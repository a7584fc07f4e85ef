/*
 * Groups matches into per-category tallies. buildCategories walks the matches and uses
 * CategoryFactory to create a Category the first time a trimmed category key appears. It then
 * counts each match by status. Finally it puts an "All" entry holding the overall count in front
 * and sorts the whole list with SportOrder.
 */
package channels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class Category {
    public String name;
    public String logo;
    public int total;
    public int liveCount;
    public int todayCount;
    public int otherCount;


    public static ArrayList buildCategories(List matches) {
        ArrayList categories = new ArrayList();

        Category all = new Category();
        all.name = "All";
        all.total = matches.size();
        categories.add(all);

        HashMap categoryMap = new HashMap();

        for (Object match : matches) {
            Match m = (Match) match;
            // Trimming lets "Cricket " and "Cricket" share one entry.
            String key = m.category.trim();

            Category category = (Category) categoryMap.computeIfAbsent(key, new CategoryFactory(key, m));

            ++category.total;
            // A match with a null status still counts toward total but adds to none of the three
            // status counters.
            if (m.status != null) {
                if ("today".equals(m.status)) {
                    ++category.todayCount;
                } else if ("live".equals(m.status)) {
                    ++category.liveCount;
                } else {
                    ++category.otherCount;
                }
            }
        }

        categories.addAll(categoryMap.values());

        // listed names first in this order, all others after them
        List order = Arrays.asList("All", "Cricket", "Football", "Basketball", "Baseball", "Boxing", "Motorsports", "Motorsport", "Rugby", "WWE", "Wwe");
        // List.sort is stable, and "All" has index 0, so it stays first; unlisted categories tie
        // and keep the HashMap's unspecified order among themselves.
        categories.sort(Comparator.comparingInt(new SportOrder(order)));

        return categories;
    }
}
