// Stand-in for the Xiaomi push SDK's Thrift map header (key type, value type, entry count), which is not served.
package unnamed;

public final class MapDesc {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapDesc(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
