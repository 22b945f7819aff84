/*
 * Casts each incoming command to a publish request and queues a PublishTask on the push worker to
 * notify the listener.
 */
package unnamed;

final class PublishCommand extends PushCommand
{
    PublishCommand(com.vivo.push.BaseCommand command)
    {
        super(command);
    }

    @Override
    protected final void handle(com.vivo.push.BaseCommand command)
    {
        // A command of any other type throws ClassCastException here, before anything is queued.
        PublishRequest request = (PublishRequest) command;
        com.vivo.push.PushWorker.execute(new PublishTask(this, request));
    }
}
