// Stand-in for vivo push's command base; no vivo push service here, so none arrive.
package com.vivo.push;

public abstract class BaseCommand {
}
