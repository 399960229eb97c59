package listeners;

/** Hears MainActivity's lifecycle; only its native code calls it. */
public interface LifecycleListener {
}
