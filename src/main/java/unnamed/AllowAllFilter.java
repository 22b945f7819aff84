package unnamed;

class AllowAllFilter implements Filter2 {

    final Recorder recorder;

    AllowAllFilter(Recorder recorder) {
        this.recorder = recorder;
    }

    /**
     * Every host passes, whatever its value.
     */
    @Override
    public boolean accept(String host) {
        return true;
    }

}
