/*
 * Contract for a factory whose createHolder supplies a holder of the given type.
 */
package mobi.evvibex.commonlib.widget.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
