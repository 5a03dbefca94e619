package unnamed;

import io.reactivex.FlowableSubscriber;

/**
 * The API observer type taken by the request methods; ApiCallback implements it.
 */
public interface ActionCallback<T> extends FlowableSubscriber<T> {
}
