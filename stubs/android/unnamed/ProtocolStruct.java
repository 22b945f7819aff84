// Stand-in for the Xiaomi push SDK's Thrift struct interface, which is not served.
package unnamed;

import java.io.Serializable;

public interface ProtocolStruct extends Comparable, Serializable {
    void read(WireProtocol iprot) throws WireProtocolException;

    void write(WireProtocol oprot) throws WireProtocolException;
}
