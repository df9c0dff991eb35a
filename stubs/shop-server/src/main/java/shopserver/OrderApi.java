package shopserver;

/** Orders: placing, listing, tracking and editing orders. No endpoints yet. */
final class OrderApi {
    private final Store s;

    OrderApi(ShopServer srv) {
        s = srv.store;
    }
}
