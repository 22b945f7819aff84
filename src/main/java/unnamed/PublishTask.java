/*
 * Runnable that, when run, reports a publish to the owning command's listener with its context,
 * the message and request id.
 */
package unnamed;

final class PublishTask implements Runnable
{
    final PublishCommand owner;
    final PublishRequest message;

    PublishTask(PublishCommand command, PublishRequest request)
    {
        owner = command;
        message = request;
    }

    @Override
    public final void run()
    {
        owner.listener.onPublish(owner.context, message.getMessage(), message.getRequestId());
    }
}
