/*
 * Host filter whose accept answers true for every host given.
 */
package unnamed;

class AllowAllFilter implements HostFilter {

    final Recorder recorder;

    AllowAllFilter(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean accept(String host) {
        return true;
    }

}
