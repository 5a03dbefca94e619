package unnamed;

import io.reactivex.FlowableSubscriber;

/**
 * The API observer type taken by the request methods; ApiCallback implements it.
 */
public interface d11<T> extends FlowableSubscriber<T> {
}
