package unnamed;

/**
 * One entry of an EntryGroups list.
 */
public class Entry {
}
