// Stand-in for the Xiaomi push SDK's Thrift struct header, which is not served.
package unnamed;

public final class StructDesc {
    public final String name;

    public StructDesc(String name) {
        this.name = name;
    }
}
