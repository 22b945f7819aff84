// Stand-in for vivo push's transmission (pass-through) message, which is not served: passed on as is.
package unnamed;

public class TransmissionMessage extends com.vivo.push.BaseCommand {
}
