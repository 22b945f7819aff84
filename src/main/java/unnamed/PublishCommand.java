package unnamed;

final class PublishCommand extends PushCommand
{
    PublishCommand(com.vivo.push.catch_ command)
    {
        super(command);
    }

    @Override
    protected final void handle(com.vivo.push.catch_ command)
    {
        // Casts without checking, so any other command type throws ClassCastException.
        PublishRequest request = (PublishRequest) command;
        com.vivo.push.void_.if__3(new PublishTask(this, request));
    }
}
