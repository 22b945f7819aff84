/*
 * Runnable that, when run, passes the stored message to the owning click command's listener as a
 * notification click, with that command's context.
 */
package unnamed;

final class NotificationClickTaskA implements Runnable
{
    final NotificationClickCommand owner;
    final NotificationMessage message;

    NotificationClickTaskA(NotificationClickCommand command, NotificationMessage notification)
    {
        owner = command;
        message = notification;
    }

    @Override
    public final void run()
    {
        owner.listener.onNotificationMessageClicked(owner.context, message);
    }
}
