/*
 * Holds two values with value-based equality: two pairs are equal when both components are equal
 * by Objects.equals, nulls included, and the hash is built to agree with that.
 */
package app.util;

import java.util.Objects;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override public boolean equals(Object o){
        // Also false for null; subclasses of Pair pass this check.
        if (!(o instanceof Pair)){
            return false;
        }
        Pair pair = (Pair) o;
        return Objects.equals(pair.first, first) && Objects.equals(pair.second, second);
    }

    @Override public int hashCode() {
        // XOR of the component hashes with null as 0, so Pair(a, b) and Pair(b, a) hash alike, and
        // Pair(x, x) hashes to 0.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }

    @Override public String toString() {
        return "Pair{"+first +" " +second +"}";
    }
}
