/*
 * Retrofit asks get about each API method. A matching method gets an adapter whose adapt wraps the
 * Call in an ApiCall, so nothing is sent until a subscription arrives, and each subscriber
 * triggers its own request.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets API methods return ApiCall (or Flowable): each subscription runs the request once on the io
 * scheduler and emits the reply body; a non-2xx reply is an HttpException.
 */
public final class RxCallAdapter extends CallAdapter.Factory {

    public static RxCallAdapter create() {
        return new RxCallAdapter();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory declines, for example for a raw ApiCall
        // with no type argument, and Retrofit then tries its other factories.
        if (!(returnType instanceof ParameterizedType) || !getRawType(returnType).isAssignableFrom(ApiCall.class)) {
            return null;
        }
        // The body type is the upper bound of the first type argument, so ApiCall<UserBean> and
        // ApiCall<? extends UserBean> both make Retrofit convert replies to UserBean.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(final Call<Object> call) {
                return new ApiCall<Object>() {
                    @Override
                    protected void subscribeActual(Subscriber<? super Object> subscriber) {
                        Flowable.fromCallable(() -> {
                            // Cloning gives each subscription a fresh Call, since a Retrofit Call
                            // can be executed only once; execute blocks, which is why it runs on
                            // Schedulers.io().
                            Response<Object> response = call.clone().execute();
                            if (!response.isSuccessful()) {
                                throw new HttpException(response);
                            }
                            return response.body();
                        }).subscribeOn(Schedulers.io()).subscribe(subscriber);
                    }
                };
            }
        };
    }
}
