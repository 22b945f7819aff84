// Stand-in for vivo push's notification-click command, which is not served: hands the clicked notification to the callback off the main thread.
package unnamed;

final class NotificationClickCommand extends PushCommand {
    NotificationClickCommand(com.vivo.push.BaseCommand command) {
        super(command);
    }

    @Override
    protected final void handle(com.vivo.push.BaseCommand command) {
        com.vivo.push.PushWorker.execute(new NotificationClickTaskA(this, (NotificationMessage) command));
    }
}
