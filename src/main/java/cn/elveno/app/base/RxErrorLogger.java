/*
 * Global RxJava error handler installed by AppApplication.initRxErrorHandler. It logs the
 * throwable's message at debug level, or fixed text when the message is null, instead of letting
 * undeliverable errors crash the app.
 */
package cn.elveno.app.base;

import io.reactivex.functions.Consumer;
import unnamed.Logger;

public final class RxErrorLogger implements Consumer<Throwable> {
    public static final RxErrorLogger INSTANCE = new RxErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        Logger logger = Logger.INSTANCE;
        String message = throwable.getMessage();
        logger.debug("AppApplication", message == null ? "RxJavaErrorHandler--throwable" : message);
    }
}
