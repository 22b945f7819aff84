// Stand-in for the Xiaomi push SDK's Thrift protocol, which is not served: the reads and writes the structs call; no encoding is provided here.
package unnamed;

/**
 * Only i64, string, struct and map reads and writes exist here, unlike Thrift's TProtocol, which
 * also covers bool, byte, i16, i32, double, binary, list and set values.
 */
public abstract class WireProtocol {
    public abstract StructDesc readStructBegin() throws WireProtocolException;

    public abstract void readStructEnd() throws WireProtocolException;

    public abstract FieldDesc readFieldBegin() throws WireProtocolException;

    public abstract void readFieldEnd() throws WireProtocolException;

    public abstract MapDesc readMapBegin() throws WireProtocolException;

    public abstract void readMapEnd() throws WireProtocolException;

    public abstract String readString() throws WireProtocolException;

    public abstract long readI64() throws WireProtocolException;

    public abstract void writeStructBegin(StructDesc struct) throws WireProtocolException;

    public abstract void writeStructEnd() throws WireProtocolException;

    public abstract void writeFieldBegin(FieldDesc field) throws WireProtocolException;

    public abstract void writeFieldEnd() throws WireProtocolException;

    public abstract void writeFieldStop() throws WireProtocolException;

    public abstract void writeMapBegin(MapDesc map) throws WireProtocolException;

    public abstract void writeMapEnd() throws WireProtocolException;

    public abstract void writeString(String value) throws WireProtocolException;

    public abstract void writeI64(long value) throws WireProtocolException;
}
