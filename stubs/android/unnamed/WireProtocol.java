// Stand-in for the Xiaomi push SDK's Thrift protocol, which is not served: the reads and writes the structs call; no encoding is provided here.
package unnamed;

public abstract class WireProtocol {
    public abstract StructDesc readStructBegin() throws ProtocolException2;

    public abstract void readStructEnd() throws ProtocolException2;

    public abstract FieldDesc readFieldBegin() throws ProtocolException2;

    public abstract void readFieldEnd() throws ProtocolException2;

    public abstract MapDesc readMapBegin() throws ProtocolException2;

    public abstract void readMapEnd() throws ProtocolException2;

    public abstract String readString() throws ProtocolException2;

    public abstract long readI64() throws ProtocolException2;

    public abstract void writeStructBegin(StructDesc struct) throws ProtocolException2;

    public abstract void writeStructEnd() throws ProtocolException2;

    public abstract void writeFieldBegin(FieldDesc field) throws ProtocolException2;

    public abstract void writeFieldEnd() throws ProtocolException2;

    public abstract void writeFieldStop() throws ProtocolException2;

    public abstract void writeMapBegin(MapDesc map) throws ProtocolException2;

    public abstract void writeMapEnd() throws ProtocolException2;

    public abstract void writeString(String value) throws ProtocolException2;

    public abstract void writeI64(long value) throws ProtocolException2;
}
