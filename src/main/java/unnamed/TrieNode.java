/*
 * Builds a string-keyed tree of nodes from space-separated text lines, where a node may carry a
 * string value. loadPairs adds one flat level of key-to-value children. loadHexTrie stores each
 * key one character per level, keyed by the character's hex code. Deeper levels are reached
 * through the parent link instead of a child of the child. loadDefaultFile feeds a configured file
 * into loadHexTrie.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class TrieNode {

    private TrieNode parent;
    private String value;

    /**
     * Hashtable rejects null keys and values, and a put replaces any earlier node under the same
     * key.
     */
    private Hashtable<String, TrieNode> children;

    public TrieNode() {
        children = new Hashtable<>();
    }

    public String getValue() {
        return this.value;
    }

    public TrieNode getParent() {
        return this.parent;
    }

    public void setParent(final TrieNode parent) {
        this.parent = parent;
    }

    /**
     * Each line with exactly two space-separated tokens becomes a direct child: the first token is
     * the key and the second is the value. A repeated key overwrites the earlier child.
     */
    public synchronized void loadPairs(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                final String[] args = line.split(" ");

                // Blank lines, single tokens, and lines with extra spaces split to some count
                // other than two and are skipped.
                if (args.length != 2) {
                    continue;
                }
                final TrieNode node = new TrieNode();
                node.value = args[1];

                this.putChild(args[0], node);
            }


        } finally {
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * For key "ab" with value "x": character 'a' becomes child "61". A fresh level is attached as
     * that child's parent and given child "62". On the last character, "62" receives value "x".
     */
    public synchronized void loadHexTrie(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                final String[] args = line.split(" ");
                if (args.length != 2) {
                    continue;
                }

                final String key = args[0];
                final String value = args[1];

                TrieNode node = this;
                for (int i = 0; i < key.toCharArray().length; i++) {

                    // Each character is keyed by its uppercase hex code
                    final String current = Integer.toHexString(key.toCharArray()[i]).toUpperCase();

                    TrieNode currentNode = node.getChild(current);

                    // Reuses an existing node so that keys sharing a prefix share a path.
                    if (currentNode == null) {
                        node.putChild(current, new TrieNode());
                        currentNode = node.getChild(current);
                    }

                    // The next trie level hangs off the node's parent link
                    final TrieNode nextNode = currentNode.getParent();

                    // Only the node for the final character gets the value. A later line with the
                    // same key overwrites it.
                    if (key.toCharArray().length - 1 == i) {
                        currentNode.value = value;
                        break;
                    }

                    if (nextNode == null) {
                        if (key.toCharArray().length - 1 == i) {
                            continue;
                        }
                        // Starts a new level and pre-creates the child for the next character,
                        // which the next iteration then finds and reuses.
                        node = new TrieNode();

                        currentNode.setParent(node);
                        final String nextKey = Integer.toHexString(key.toCharArray()[i + 1]).toUpperCase();

                        node.putChild(nextKey, new TrieNode());
                    } else {
                        // Follows a level created by an earlier key with the same prefix.
                        node = nextNode;
                    }
                }

            }
        } finally {
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * Returns without loading when no path is configured or the file does not exist. loadHexTrie
     * closes the stream it is given.
     */
    public void loadDefaultFile() throws IOException {
        final String f = FilePaths.hexTrieFile;

        if (f == null) {
            return;
        }

        final File file = new File(f);

        if (!file.exists()) {
            return;
        }

        this.loadHexTrie(new FileInputStream(file));
    }

    public TrieNode getChild(String key) {
        return this.children.get(key);
    }

    public void putChild(String key, TrieNode trieNode) {
        this.children.put(key, trieNode);
    }
}
