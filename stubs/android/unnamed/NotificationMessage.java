// Stand-in for vivo push's notification message, which is not served: the clicked notification, passed on as is.
package unnamed;

public class NotificationMessage extends com.vivo.push.BaseCommand {
}
