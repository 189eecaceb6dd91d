package common;

/**
 * An ad wrapper that holds SDK resources; AdInstanceManager.releaseAll releases them.
 */
public interface Releasable {
    /**
     * After release, an ad sends no more events (StartAndSdkTest checks this).
     */
    void release();
}
