/*
 * Creates the Category that computeIfAbsent stores for a new key, named after the key and taking
 * the first matching entry's logo.
 */
package channels;

import java.util.function.Function;

public final class CategoryFactory implements Function {
    public final Match sample;
    public final String key;

    public CategoryFactory(String key, Match sample) {
        this.key = key;
        this.sample = sample;
    }

    /**
     * The argument is ignored; key and sample come from the constructor.
     */
    @Override public Object apply(Object x) {
        Category cat = new Category();
        cat.name = key;
        cat.logo = sample.logo;
        cat.total = 0;
        return cat;
    }
}
