/*
 * Runnable that, when run, passes the stored message to the owning click command's listener as a
 * notification click, with that command's context.
 */
package unnamed;

final class NotificationClickTaskB implements Runnable
{
    final NotificationClickCommand owner;
    final NotificationMessage message;

    NotificationClickTaskB(NotificationClickCommand command, NotificationMessage notification)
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
