/*
 * Maps a fraction plus start and end values to a result of the same type.
 */
package app.animation;

public interface ValueEvaluator<T> {

    public T evaluate(float fraction, T startValue, T endValue);
}
