/*
 * Holds the fully qualified name of the app's push-message permission as a constant.
 */
package mobi.evvibex.seikoeyes;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "mobi.evvibex.seikoeyes.permission.JPUSH_MESSAGE";
    }

}
