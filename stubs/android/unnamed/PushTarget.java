// Stand-in for the Xiaomi push SDK's push target struct, which is not served: its fields are unknown here, so it reads past them and writes none.
package unnamed;

public class PushTarget implements ProtocolStruct {
    private static final StructDesc STRUCT_DESC = new StructDesc("PushTarget");

    @Override
    public void read(WireProtocol iprot) throws WireProtocolException {
        iprot.readStructBegin();
        for (FieldDesc field = iprot.readFieldBegin(); field.type != 0; field = iprot.readFieldBegin()) {
            ProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(WireProtocol oprot) throws WireProtocolException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /** With no fields, any two targets are equal. */
    public boolean isEqualTo(PushTarget that) {
        return that != null;
    }

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String toString() {
        return "PushTarget()";
    }
}
