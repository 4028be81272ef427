/*
 * Stand-in for the base filter of the GPU renderer GPUImage 1.x (I under the app's obfuscated
 * names). It computes nothing: each filter only holds the values set on it, in its fields.
 * a(int, float) and a(int, float[]) stand for handing a value to the shader, a(Runnable) for
 * running a task before the next draw.
 */
package f.a.a.a.a;

public class I {
    /** Hands a value to the shader at that location: there is no shader, the field holds it. */
    public void a(int location, float value) {
    }

    public void a(int location, float[] values) {
    }

    /** Runs the task at once, as there is no draw thread. */
    public void a(Runnable task) {
        task.run();
    }
}
