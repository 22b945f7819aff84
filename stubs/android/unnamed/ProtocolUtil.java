// Stand-in for the Xiaomi push SDK's Thrift field skipper, which is not served: skips the value kinds the structs read (i64, string, struct, map).
package unnamed;

public final class ProtocolUtil {
    private ProtocolUtil() {
    }

    public static void skip(WireProtocol prot, byte type) throws WireProtocolException {
        switch (type) {
        case 10:
            prot.readI64();
            break;
        case 11:
            prot.readString();
            break;
        case 12:
            prot.readStructBegin();
            for (FieldDesc field = prot.readFieldBegin(); field.type != 0; field = prot.readFieldBegin()) {
                skip(prot, field.type);
                prot.readFieldEnd();
            }
            prot.readStructEnd();
            break;
        case 13:
            MapDesc map = prot.readMapBegin();
            for (int i = 0; i < map.size; i++) {
                skip(prot, map.keyType);
                skip(prot, map.valueType);
            }
            prot.readMapEnd();
            break;
        default:
            throw new WireProtocolException("Cannot skip a value of type " + type);
        }
    }
}
