package unnamed;

final class FilePaths {
    /** Path of the default hex trie file; null when none is configured. */
    static String hexTrieFile;
}
