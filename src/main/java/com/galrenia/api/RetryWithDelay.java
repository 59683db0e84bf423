/*
 * Retry policy for RxJava retryWhen. Each upstream error waits retryDelaySeconds and then
 * resubscribes, until maxRetries retries are used up; after that, errors pass through.
 */
package com.galrenia.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>,ObservableSource<?>> {
    /**
     * Never reset, so one instance allows maxRetries retries over its whole life, shared by every
     * chain that uses it.
     */
    private int retryCount;
    private final int maxRetries;
    private final int retryDelaySeconds;
    public RetryWithDelay(int maxRetries,int retryDelaySeconds){
        this.maxRetries = maxRetries;
        this.retryDelaySeconds = retryDelaySeconds;
    }
    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> observable) {
        return observable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(@NonNull Throwable throwable) {
                // Example: with maxRetries 2, errors one and two are each retried after the delay,
                // and error three is emitted.
                if(++retryCount <= maxRetries){
                    return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
