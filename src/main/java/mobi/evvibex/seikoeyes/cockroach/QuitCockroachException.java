/*
 * Unchecked, package-private exception that only passes its message up to RuntimeException, so
 * throwing it needs no throws clause.
 */
package mobi.evvibex.seikoeyes.cockroach;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
