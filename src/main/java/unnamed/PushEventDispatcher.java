package unnamed;

/**
 * Runnable that forwards one transmission message to the receiver's listener, with the receiver's
 * context.
 */
final class PushEventDispatcher implements Runnable
{
    final TransmissionCommand receiver;
    final TransmissionMessage message;

    PushEventDispatcher(TransmissionCommand receiver, TransmissionMessage message)
    {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void run()
    {
        receiver.listener.onTransmissionMessage(receiver.context, message);
    }
}
