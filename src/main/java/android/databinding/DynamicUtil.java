package android.databinding;

/**
 * Unboxing helpers the generated bindings call, as the data binding compiler writes them: null
 * gives the type's default value.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }
}
