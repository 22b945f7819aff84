// Stand-in for vivo push's transmission command, which is not served: hands the message to the callback off the main thread.
package unnamed;

final class TransmissionCommand extends PushCommand {
    TransmissionCommand(com.vivo.push.BaseCommand command) {
        super(command);
    }

    @Override
    protected final void handle(com.vivo.push.BaseCommand command) {
        com.vivo.push.PushWorker.execute(new PushEventDispatcher(this, (TransmissionMessage) command));
    }
}
