/*
 * Stand-in for the task of GPUImage 1.x's gaussian blur filter (M) that applies a new blur size
 * before the next draw. With no shader there is nothing to apply: M.r holds the size.
 */
package f.a.a.a.a;

public class L implements Runnable {
    private final M filter;

    public L(M filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
    }
}
