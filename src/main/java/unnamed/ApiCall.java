package unnamed;

import io.reactivex.Flowable;

/**
 * What the API interfaces return: a Flowable that sends its request when subscribed
 * (made by RxCallAdapter).
 */
public abstract class ApiCall<T> extends Flowable<T> {
}
