/*
 * Holds three lists of Entry in public, mutable fields.
 */
package unnamed;

import java.util.List;

public class EntryGroups {

    public List<Entry> first;
    public List<Entry> second;
    public List<Entry> third;

    /**
     * The arguments arrive as (first, third, second), so the second argument fills the third
     * field.
     */
    public EntryGroups(List<Entry> first, List<Entry> third, List<Entry> second) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
