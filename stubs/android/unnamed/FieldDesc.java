// Stand-in for the Xiaomi push SDK's Thrift field header (name, type, id), which is not served; type 0 marks the end of a struct.
package unnamed;

public final class FieldDesc {
    public final String name;
    public final byte type;
    public final short id;

    public FieldDesc(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
