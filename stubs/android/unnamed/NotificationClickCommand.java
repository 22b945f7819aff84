// Stand-in for vivo push's notification-click command, which is not served: hands the clicked notification to the callback off the main thread.
package unnamed;

final class NotificationClickCommand extends PushCommand {
    NotificationClickCommand(com.vivo.push.catch_ command) {
        super(command);
    }

    @Override
    protected final void handle(com.vivo.push.catch_ command) {
        com.vivo.push.void_.if__3(new NotificationClickTaskA(this, (NotificationMessage) command));
    }
}
