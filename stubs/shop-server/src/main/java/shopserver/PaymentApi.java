package shopserver;

/** Payments: gateway switches and order completion (answers unpaid). No endpoints yet. */
final class PaymentApi {
    private final Store s;

    PaymentApi(ShopServer srv) {
        s = srv.store;
    }
}
