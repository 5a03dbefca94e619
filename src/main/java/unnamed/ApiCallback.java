package unnamed;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for one API reply: the reply goes to onResult. It is a Disposable, so a presenter
 * that adds it cancels the request when it is destroyed. ResultObserver reads the ActionResult.
 */
public abstract class ApiCallback<T> extends DisposableSubscriber<T> implements ActionCallback<T> {

    @Override
    public void onNext(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
