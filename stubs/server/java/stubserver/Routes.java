package stubserver;

/**
 * One area's paths on the replacement server; see StubServer's header for how to add one.
 */
public interface Routes {

    void register(StubServer server);
}
