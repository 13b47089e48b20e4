/*
 * Backend stand-in (test class path only, never part of the app): one area of the backend's calls.
 * An area is one file (UserApi, HomeApi, ...) that keeps its own state, seeded from its section of
 * seed.json in its constructor, and registers its paths in register(). A new area is a new file plus
 * one line in BackendServer.AREAS.
 */
package backend;

public interface Area {
    /** Registers this area's calls, e.g. routes.api("user/login", this::login). */
    void register(Routes routes);
}
