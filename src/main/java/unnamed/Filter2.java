package unnamed;

public interface Filter2 {
    /**
     * Returns true if the host passes this filter.
     */
    boolean accept(String host);
}
