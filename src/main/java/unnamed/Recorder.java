package unnamed;

/**
 * Keeps the hosts that were chosen.
 */
class Recorder {
}
