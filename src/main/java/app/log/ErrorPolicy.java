package app.log;

/**
 * The policy when an error was detected.
 */
public enum ErrorPolicy {

    /**
     * One of the two values returned per module by Logger's policy lookups.
     */
    OnErrorDiscard,

    OnErrorRecover
}
