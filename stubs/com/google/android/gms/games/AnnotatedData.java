/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
