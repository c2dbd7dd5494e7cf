/*
 * Value type of three ints compared by content, so it can serve as a hash key.
 */
package app.model;

public class IntTriple {
    private int first;
    private int second;
    private int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass is never equal to a plain IntTriple.
        if (o == null || getClass() != o.getClass()) return false;

        IntTriple that = (IntTriple) o;

        if (first != that.first) return false;
        if (second != that.second) return false;
        return third == that.third;
    }

    @Override
    public int hashCode() {
        // For example, (1,2,3) gives 1, then 33, then 1026; overflow wraps silently.
        int result = first;
        result = 31 * result + second;
        result = 31 * result + third;
        return result;
    }
}
